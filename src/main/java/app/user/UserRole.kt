/*
 * User roles in which authors and owners may publish and only OWNER counts as owner.
 */
package app.user

enum class UserRole {
    READER,
    AUTHOR,
    OWNER;

    fun canPublish(): Boolean = this == AUTHOR || this == OWNER

    fun isOwner(): Boolean = this == OWNER

    companion object {
        /**
         * Exact, case-sensitive name match; unlike the other parsers it takes no null, and unknown
         * text throws.
         */
        fun fromValue(value: String): UserRole {
            return when (value) {
                AUTHOR.toString() -> AUTHOR
                OWNER.toString() -> OWNER
                READER.toString() -> READER
                else -> throw UnsupportedOperationException("user-role doesn't exists: $value")
            }
        }
    }
}
