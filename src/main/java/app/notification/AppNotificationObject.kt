/*
 * Serializable holder for a notification's optional title, message and parsed target.
 */
package app.notification

import java.io.Serializable

data class AppNotificationObject(
    val title: String?,
    val message: String?,
    val action: NotificationTarget?,
) : Serializable
