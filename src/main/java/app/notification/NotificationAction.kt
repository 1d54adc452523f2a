package app.notification

private fun String.extractSuffix(): String? {
    val parts = split("_")
    // Exactly one underscore is required: author_a_b yields null, not a_b.
    return if (parts.size == 2) parts[1] else null
}

private fun String.extractAuthorId(): String? {
    return extractSuffix()
}

private fun String.extractNewsId(): Long? {
    // news_abc yields null because the suffix must parse as Long.
    return extractSuffix()?.toLongOrNull()
}

fun String.toNotificationAction(): NotificationTarget? {
    // Check if it matches any simple enum types first
    if (this == NotificationActionType.OPEN_FACEBOOK.toString() ||
        this == NotificationActionType.OPEN_INSTAGRAM.toString() ||
        this == NotificationActionType.OPEN_TIKTOK.toString()
    ) {
        // The !! holds because each compared toString equals that entry's value.
        return NotificationTarget.ActionTarget(NotificationActionType.fromValue(this)!!)
    }
    // Check for author -> e.g. "author_123"
    if (this.startsWith("author_")) {
        this.extractAuthorId()?.let { authorId ->
            return NotificationTarget.AuthorTarget(authorId)
        }
    }
    // Check for news -> e.g. "news_456"
    if (this.startsWith("news_")) {
        this.extractNewsId()?.let { newsId ->
            return NotificationTarget.NewsTarget(newsId)
        }
    }
    // Unknown action type
    return null
}
