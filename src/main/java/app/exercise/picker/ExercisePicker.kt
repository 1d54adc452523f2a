/*
 * Lists each app language from LanguageManager in an app chooser, keyed by language code, and
 * makes the tapped one the selected language.
 */
package app.exercise.picker

import android.app.Activity
import chooser.ChooserItem
import app.chooser.showAppChooser
import app.language.LanguageManager
import app.language2.getLanguageName

object ExercisePicker {
    fun showPicker(activity: Activity) {
        val languageManager = LanguageManager.getInstance(activity)
        val chooserItems = languageManager.appLanguages.map { ChooserItem(it.languageCode, it.getLanguageName(activity)) }
        // first() throws if no language code matches the chosen item's id.
        activity.showAppChooser(chooserItems, null) { item ->
            val language = languageManager.appLanguages.first { it.languageCode == item.id }
            languageManager.setSelectedLanguage(language)
        }
    }
}
