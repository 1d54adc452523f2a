/*
 * Turns push content into an AppNotificationObject and hands it to NotificationHelper.postEvent.
 * The content comes either from an Intent's extras or from a title, a body and a data map.
 * Building the handler starts the push token upload immediately, so creating one instance also
 * requests a token.
 */
package app.push

import android.content.Intent
import app.notification.AppNotificationObject
import app.notification.NotificationTarget
import app.notification.toNotificationAction
import app.notifications.NotificationHelper

class NotificationHandler(
    private val notifier: NotificationHelper,
    private val pushTokenUploader: PushTokenUploader,
) {

    init {
        pushTokenUploader.start()
    }

    companion object

    private fun parseCategory(type: String?): NotificationTarget? =
        type?.toNotificationAction()

    private fun parseCategoryFromData(data: Map<String, Any>?): NotificationTarget? {
        data ?: return null
        // The "type" entry must be a String or absent. If it is absent, the category is null.
        return parseCategory(data["type"] as String?)
    }

    fun handleIntent(intent: Intent?) {
        intent ?: return
        // An intent without a "type" extra is dropped completely, but the title and body may still
        // be null.
        val type = intent.getStringExtra("type") ?: return
        val category = parseCategory(type)
        val title = intent.getStringExtra("title")
        val text = intent.getStringExtra("body")
        val data = AppNotificationObject(title = title, message = text, action = category)
        notifier.postEvent(data)
    }

    fun postNotification(title: String?, body: String?, data: Map<String, Any>?) {
        // A message is skipped only when both title and body are null or empty. A missing or
        // unknown category still posts.
        if (title.isNullOrEmpty() && body.isNullOrEmpty()) return
        val category = parseCategoryFromData(data)
        val data = AppNotificationObject(title = title, message = body, action = category)
        notifier.postEvent(data)
    }
}
