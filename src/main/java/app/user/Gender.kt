/*
 * Profile gender options that render as localized strings and parse back from their constant
 * names.
 */
package app.user

import android.content.Context
import hu.prinezo.faceyoga.R

enum class Gender {
    FEMALE,
    MALE,
    OTHER;

    fun getLabel(context: Context): String = when (this) {
        FEMALE -> context.getString(R.string.profile_gender_female)
        MALE -> context.getString(R.string.profile_gender_male)
        OTHER -> context.getString(R.string.profile_gender_other)
    }

    companion object {
        /**
         * Null maps to null; "FEMALE" returns FEMALE, but lowercase "female" throws
         * UnsupportedOperationException because matching is exact.
         */
        fun fromValue(value: String?): Gender? = when (value) {
            null -> null
            FEMALE.toString() -> FEMALE
            MALE.toString() -> MALE
            OTHER.toString() -> OTHER
            else -> throw UnsupportedOperationException("user-gender doesn't exists: $value")
        }
    }
}
