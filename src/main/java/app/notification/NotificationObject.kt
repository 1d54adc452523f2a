/*
 * Builds an AppNotificationObject from the Intent's "title", "body" and "type" string extras,
 * parsing type into a target.
 */
package app.notification

import android.content.Intent

fun Intent.toNotificationObject(): AppNotificationObject? {
    val title = getStringExtra("title")
    val message = getStringExtra("body")
    val type = getStringExtra("type")
    // Convert to action using our extension
    val action = type?.toNotificationAction()

    // Build and return
    return if (title != null && message != null) {
        AppNotificationObject(
            title = title,
            message = message,
            action = action
        )
    } else {
        // A missing title or body drops the whole notification, while a missing or unknown type
        // only leaves action null.
        null
    }
}
