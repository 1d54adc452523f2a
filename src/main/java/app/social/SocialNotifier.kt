/*
 * Builds a one-time notification that invites the user to open a randomly chosen social app.
 * createNotificationOnce checks a boolean preference, sets it, and only then builds the
 * notification, so later calls return null while the flag stays true. Building picks a target and
 * derives the title from it. Title, body and target are wrapped in an AppNotificationObject, which
 * becomes the broadcast intent fired on tap.
 */
package app.social

import android.app.Application
import android.app.Notification
import androidx.core.app.NotificationCompat
import app.core.AppRandom
import app.notification.AppNotificationObject
import app.notification.NotificationActionType
import app.notification.NotificationTarget
import app.notification2.appNotificationBroadcastIntent
import app.prefs.EncryptedPrefs
import app.ui.context.getCompatColor
import hu.prinezo.faceyoga.R
import javax.inject.Inject

class SocialNotifier @Inject constructor(
        private val app: Application,
        private val random: AppRandom,
        private val sharedPreferences: EncryptedPrefs) {

    /**
     * Read fresh from the preferences on every access, and false when the key was never written.
     */
    private val isNotificationShown
        get() = sharedPreferences.getBoolean(KEY_SOCIAL_NOTIFICATION_SHOWN, false)

    /**
     * An extension on Application so that getString, the builder context and getCompatColor all
     * use the app context. The one target value feeds both the title and the tap intent, so they
     * always match.
     */
    private fun Application.buildNotification(): Notification {
        val target = pickRandomSocialApp()

        val title = titleFor(target)
        val body = getString(R.string.notification_social_message)
        val appObject = AppNotificationObject(title, body, target)

        // Posts on channel id face_yoga. Auto-cancel removes the notification once tapped, and
        // BigTextStyle shows the full body when it is expanded.
        val builder = NotificationCompat.Builder(this, "face_yoga")
                .setSmallIcon(R.drawable.fy_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentIntent(appNotificationBroadcastIntent(appObject))
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setColor(getCompatColor(R.color.colorPrimary))

        return builder.build()
    }

    /**
     * Pick a random social app to use when showing the social app opening notification
     */
    private fun pickRandomSocialApp() = when (random.nextInt(0, 3)) {
        // Results 0, 1 and 2 map to Facebook, Instagram and TikTok, and any other result falls
        // back to Facebook.
        0 -> NotificationTarget.ActionTarget(NotificationActionType.OPEN_FACEBOOK)
        1 -> NotificationTarget.ActionTarget(NotificationActionType.OPEN_INSTAGRAM)
        2 -> NotificationTarget.ActionTarget(NotificationActionType.OPEN_TIKTOK)
        else -> NotificationTarget.ActionTarget(NotificationActionType.OPEN_FACEBOOK)
    }

    /**
     * @return The notification title for the given target, or the app name for other targets
     */
    private fun titleFor(actionType: NotificationTarget): String {
        // Resolves the resource id first and then makes a single getString call. Non-action
        // targets and other action types get the app name.
        return app.getString(if (actionType is NotificationTarget.ActionTarget) {
            when (actionType.action) {
                NotificationActionType.OPEN_FACEBOOK -> R.string.notification_social_title_facebook
                NotificationActionType.OPEN_INSTAGRAM -> R.string.notification_social_title_instagram
                NotificationActionType.OPEN_TIKTOK -> R.string.notification_social_title_tiktok
                else -> R.string.app_name
            }
        } else R.string.app_name)
    }

    private fun setNotificationShown(value: Boolean) {
        sharedPreferences.putBoolean(KEY_SOCIAL_NOTIFICATION_SHOWN, value)
    }

    /**
     * The flag is written before building, so the first call returns a Notification and every
     * later call returns null.
     */
    fun createNotificationOnce(): Notification? =
            if (!isNotificationShown) {
                setNotificationShown(true)
                app.buildNotification()
            } else null

    companion object {
        /**
         * Preference key for the shown flag, read by isNotificationShown and written by
         * setNotificationShown.
         */
        private const val KEY_SOCIAL_NOTIFICATION_SHOWN = "key_social_notification_shown"
    }
}
