/*
 * Finds the display name for a language by looking up the string resource named settings_language_
 * plus its code, for example settings_language_de.
 */
package app.language2

import android.content.Context

fun AppLanguage.getName(
    context: Context
): String {
    val resId = context.resources.getIdentifier("settings_language_$languageCode", "string", context.packageName)
    return context.resources.getString(resId)
}
