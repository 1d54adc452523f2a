/*
 * Sealed set of notification destinations: an author id, a numeric news id, or a social action.
 */
package app.notification

sealed class NotificationTarget {
    class AuthorTarget(val authorId: String) : NotificationTarget()
    class NewsTarget(val newsId: Long) : NotificationTarget()
    class ActionTarget(val action: NotificationActionType) : NotificationTarget()

    /**
     * Gives the strings toNotificationAction parses, e.g. NewsTarget(456) becomes "news_456";
     * author ids round-trip only without underscores.
     */
    override fun toString(): String = when (this) {
        is AuthorTarget -> "author_$authorId"
        is ActionTarget -> action.value
        is NewsTarget -> "news_$newsId"
    }
}
