package app.launch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.event.AppEvent
import app.notifications.NotificationHelper
import app.rating.RatingManager
import app.subscription.SubscriptionViewModel
import com.google.android.play.core.review.ReviewInfo
import deeplink2.DeepLinkHandler
import timing.AppTimingNotificationManager

/**
 * Turns what happens around a launch into one stream of [AppEvent]s for the main screen: a tapped
 * notification or push message, an opened link, a premium promotion when one is due, and the
 * in-app review request. Built once per process (app singleton): building it counts the launch
 * and asks whether a review is due; the timing manager, built with it, schedules the reminders.
 */
class AppLaunchManager(
    notificationManager: NotificationHelper,
    timingNotificationManager: AppTimingNotificationManager,
    private val entryManager: LaunchCounter,
    private val ratingManager: RatingManager,
    deepLinksManager: DeepLinkHandler,
    premiumManager: SubscriptionViewModel
) {
    private val warnings = MediatorLiveData<AppEvent?>()

    init {
        // Null values (cleared transient events, no promotion due) leave the current event as it is.
        warnings.addSource(notificationManager.events) { it?.let { post(AppEvent.DataLoaded(it)) } }
        warnings.addSource(deepLinksManager.result) { it?.let { post(AppEvent.DeepLink(it)) } }
        warnings.addSource(premiumManager.getAdvertisingState()) { it?.let { post(AppEvent.PremiumPromo(it)) } }
        // Asked before this launch is counted, so the first launch of all never asks for a review.
        refresh()
        entryManager.recordEntry()
    }

    /** The current event; null once dismissed. */
    fun getWarnings(): LiveData<AppEvent?> = warnings

    /** The main screen has handled the current event. */
    fun dismissWarnings() {
        warnings.value = null
    }

    /**
     * Drops the current event (e.g. the paywall it opened was closed) and asks again whether a
     * review is due; when it is, the request is marked and becomes the current event.
     */
    fun refresh() {
        dismissWarnings()
        ratingManager.requestReview(false) { reviewInfo ->
            if (reviewInfo is ReviewInfo) {
                ratingManager.markRatingRequested()
                post(AppEvent.ReviewRequest(reviewInfo))
            }
        }
    }

    /** A user who is being onboarded is not asked for a review. */
    fun onOnboardingShown() {
        if (warnings.value is AppEvent.ReviewRequest) dismissWarnings()
    }

    private fun post(event: AppEvent) {
        warnings.value = event
    }
}
