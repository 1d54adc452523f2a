/*
 * Lists deep link actions keyed by their path text; unknown or null text maps to null.
 */
package app.deeplink

enum class DeepLinkAction(val value: String) {
    USERS("users"),
    TIPS("tips"),
    EXERCISES("exercises");

    companion object {
        fun fromValue(value: String?): DeepLinkAction?
                = values().firstOrNull { it.value == value }
    }
}
