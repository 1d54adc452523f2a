package app.notification2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.core.PendingIntentFlags
import app.notification.AppNotificationObject
import hu.prinezo.faceyoga.services.notification.base.util.AppNotificationBroadcastReceiver

fun Context.appNotificationBroadcastIntent(notification: AppNotificationObject?): PendingIntent {
    val intent = Intent(this, AppNotificationBroadcastReceiver::class.java)
    // A null notification still yields a broadcast, just without title, body or type extras.
    notification?.let {
        intent.putExtra("title", it.title)
        intent.putExtra("body", it.message)
        // The action travels as its toString form, so the receiver reads a String.
        intent.putExtra("type", it.action.toString())
    }

    // The current time serves as a request code so that each notification gets its own PendingIntent
    return PendingIntent.getBroadcast(
        this, System.currentTimeMillis().toInt(), intent, PendingIntentFlags.pendingIntentFlags()
    )
}
