/*
 * Receives notification broadcasts and hands the possibly null context and intent, unchanged, to
 * the injected NotificationHelper.
 */
package hu.prinezo.faceyoga.services.notification.base.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import injection.InjectionHelper
import javax.inject.Inject
import app.notifications.NotificationHelper

class AppNotificationBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var notificationManager: NotificationHelper

    override fun onReceive(context: Context?, intent: Intent?) {
        // Must run first, because the lateinit field stays unset until injection and reading it
        // earlier throws.
        InjectionHelper.injectReceiver(this, context)
        notificationManager.handleIntent(context, intent)
    }

}
