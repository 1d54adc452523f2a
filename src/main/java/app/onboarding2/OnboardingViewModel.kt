package app.onboarding2

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.notifications.NotificationHelper
import app.onboarding.OnboardingPrefs

/**
 * ViewModel of the onboarding screen.
 */
class OnboardingViewModel(
    private val onboardingManager: OnboardingPrefs,
    private val notificationManager: NotificationHelper,
) : ViewModel() {

    /**
     * Finishes the onboarding.
     */
    fun finishOnboarding() = onboardingManager.setOnboardingDone(true)

    /**
     * @return true if notifications are set to be enabled for the application.
     */
    fun areNotificationsEnabled(activity: Activity) =
        notificationManager.requestNotificationPermission(activity)
}
