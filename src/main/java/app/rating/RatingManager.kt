/*
 * Gates in-app review requests. requestReview checks a timestamp stored per app version and the
 * launch count, then either calls back with null or starts the Play review flow. That flow's
 * ReviewInfo, or null on failure, reaches the callback through ReviewCompleteListener.
 * requestReview never writes the timestamp itself, so callers must call markRatingRequested to
 * start the 90-day wait.
 */
package app.rating

import android.app.Application
import analytics.AnalyticsLogger
import app.core.DeviceInfo
import app.launch.LaunchCounter
import app.prefs.EncryptedPrefs
import java.util.concurrent.TimeUnit
import com.google.android.play.core.review.ReviewManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

class RatingManager(
    private val app: Application,
    private val sharedPreferences: EncryptedPrefs,
    private val entryManager: LaunchCounter,
    private val reviewManager: ReviewManager,
    private val deviceHelper: DeviceInfo
) {

    private val ratingIntervalMillis =
        TimeUnit.DAYS.toMillis(90)

    private fun getLastRatingTime(): Long =
        sharedPreferences.getLongOrNull(timestampKey()) ?: 0

    /**
     * The key includes the app version, so each new version starts with no stored time and falls
     * back to the launch-count rule.
     */
    private fun timestampKey() =
        "key_rating_dialog_timestamp_${deviceHelper.appVersion}"

    private fun setLastRatingTime(
        time: Long
    ) = sharedPreferences.putLong(timestampKey(), time)

    private fun shouldShowRating(
        force: Boolean
    ) = if (getLastRatingTime() == 0L)
        /**
         * Before any recorded request, one counted launch is enough. Force only matters here and
         * is ignored once a time is stored.
         */
        entryManager.getEntryCount() >= 1 || force
    else
        System.currentTimeMillis() >
            /**
             * Example: with a request stored at day 0, the next one is allowed only after day 90.
             */
            getLastRatingTime() + ratingIntervalMillis

    fun requestReview(
        force: Boolean,
        callback: (Any?) -> Unit
    ) {
        if (shouldShowRating(force)) {
            val manager = reviewManager
            val flow = manager.requestReviewFlow()
            flow.addOnCompleteListener(
                ReviewCompleteListener(callback)
            )
        } else
            callback(null)
    }

    fun markRatingRequested() {
        AnalyticsLogger.logRatingDialogRequest(
            app
        )
        setLastRatingTime(System.currentTimeMillis())
    }

    class ReviewCompleteListener(
        private val callback: (Any?) -> Unit
    ) : OnCompleteListener<ReviewInfo> {
        override fun onComplete(task: Task<ReviewInfo>) {
            if (task.isSuccessful)
                callback(task.result)
            else
                callback(null)
        }
    }

    companion object

}
