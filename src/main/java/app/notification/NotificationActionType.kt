/*
 * Social-network actions a notification can request, each with a string value that fromValue maps
 * back to its constant.
 */
package app.notification

enum class NotificationActionType(val value: String) {
    OPEN_INSTAGRAM("open_instagram"),
    OPEN_FACEBOOK("open_facebook"),
    OPEN_TIKTOK("open_tiktok");


    /**
     * Lowercasing the name gives the same text as value, e.g. OPEN_TIKTOK prints "open_tiktok".
     */
    override fun toString(): String {
        return super.toString().lowercase()
    }

    companion object {
        fun fromValue(value: String?): NotificationActionType? {
            if (value == null) return null
            return try {
                // first throws when nothing matches, and the catch turns that into null.
                NotificationActionType.values().first { it.value == value }
            } catch (e: Exception) {
                null
            }
        }
    }
}
