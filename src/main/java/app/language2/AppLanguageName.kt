package app.language2

import android.content.Context
import hu.prinezo.faceyoga.R

/** The display name of the language, from the string resources; an unknown code shows as itself. */
fun AppLanguage.getLanguageName(context: Context): String = when (languageCode) {
    "en" -> context.getString(R.string.language_name_en)
    "fr" -> context.getString(R.string.language_name_fr)
    else -> languageCode
}
