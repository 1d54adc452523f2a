/*
 * Maps each approval state to a lowercase string and back. fromValue matches case-insensitively
 * and returns null for null or unknown input, so callers must handle a missing state.
 */
package app.content

enum class ApprovalState(private val value: String) {
    IN_REVIEW("in_review"),
    NEED_EDITING("need_editing"),
    APPROVED("approved");

    fun getValue(): String = value

    fun isApproved(): Boolean = this == APPROVED

    companion object {

        fun fromValue(value: String?): ApprovalState? {
            for (state in values()) {
                if (state.getValue().equals(value, ignoreCase = true)) {
                    return state
                }
            }

            return null
        }
    }
}
