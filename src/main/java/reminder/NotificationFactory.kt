/*
 * Builds the general reminder notification on the face_yoga channel, with a fixed title and tip
 * text from string resources. Tapping it fires the app's notification broadcast intent and
 * dismisses the notification, because auto-cancel is set.
 */
package reminder

import android.app.Application
import android.app.Notification
import androidx.core.app.NotificationCompat
import app.notification2.appNotificationBroadcastIntent
import app.ui.context.getCompatColor
import hu.prinezo.faceyoga.R

class NotificationFactory(private val app: Application) {

    fun buildNotification(): Notification {
        val title = app.getString(R.string.notification_common_message)
        val description = app.getString(R.string.notification_tip_message)
        val notificationBuilder =
            NotificationCompat.Builder(app, NotificationFactory.CHANNEL_ID)
                .setSmallIcon(R.drawable.fy_notification)
                .setContentTitle(title)
                .setContentText(description)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(app.appNotificationBroadcastIntent(null))
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(description))
                .setColor(app.getCompatColor(R.color.colorPrimary))
        return notificationBuilder.build()
    }

    companion object {

        /**
         * Notification channel id, and a channel with this id must be registered on Android 8 and
         * later for the notification to appear.
         */
        const val CHANNEL_ID = "face_yoga"

    }

}
