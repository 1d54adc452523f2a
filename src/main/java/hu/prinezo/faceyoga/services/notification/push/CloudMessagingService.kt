/*
 * Receives Firebase push messages and passes each one's notification title, body and data map to
 * the injected NotificationHandler for posting.
 */
package hu.prinezo.faceyoga.services.notification.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import injection.InjectionHelper
import javax.inject.Inject
import app.push.NotificationHandler

class CloudMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var pushMessageManager: NotificationHandler

    override fun onCreate() {
        // Injected before super.onCreate so the handler exists before any message can arrive.
        InjectionHelper.injectService(this)
        super.onCreate()
    }

    override fun onMessageReceived(p0: RemoteMessage) {
        super.onMessageReceived(p0)
        // Forwarded even when the message carries no notification part
        val title = p0.notification?.title
        val body = p0.notification?.body
        val data = p0.data
        pushMessageManager.postNotification(title, body, data)
    }

}
