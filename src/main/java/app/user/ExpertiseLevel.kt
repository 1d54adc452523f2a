/*
 * Three expertise levels, each rendered as a localized profile label and parsed back from its
 * stored constant name.
 */
package app.user

import android.content.Context
import hu.prinezo.faceyoga.R

enum class ExpertiseLevel {
    BEGINNER,
    INTERMEDIATE,
    ADVANCED;

    fun getLabel(context: Context): String = when (this) {
        BEGINNER -> context.getString(R.string.profile_expertise_beginner)
        INTERMEDIATE -> context.getString(R.string.profile_expertise_intermediate)
        ADVANCED -> context.getString(R.string.profile_expertise_advanced)
    }

    companion object {
        /**
         * Matches the constant's name exactly and is case-sensitive; null yields null, while any
         * other unknown text throws instead of returning null.
         */
        fun fromValue(value: String?): ExpertiseLevel? = when (value) {
            null -> null
            BEGINNER.toString() -> BEGINNER
            INTERMEDIATE.toString() -> INTERMEDIATE
            ADVANCED.toString() -> ADVANCED
            else -> throw UnsupportedOperationException("user-expertise doesn't exists: $value")
        }
    }
}
