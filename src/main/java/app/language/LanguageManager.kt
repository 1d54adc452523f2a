package app.language

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.language2.AppLanguage
import app.prefs.EncryptedPrefs
import hu.prinezo.faceyoga.app.FaceYoga

/**
 * Holds the supported languages and the user's choice, and exposes a LiveData that fires on every
 * change.
 */
class LanguageManager(private val sharedPreferences: EncryptedPrefs) {

    /**
     * getSelectedLanguage uses first(), so a stored code missing from this list throws
     * NoSuchElementException.
     */
    val appLanguages = listOf(
        AppLanguage("en"),
        AppLanguage("fr")
    )

    companion object {
        // Throws ClassCastException if the application object is not FaceYoga.
        fun getInstance(context: Context): LanguageManager =
            (context.applicationContext as FaceYoga).languageManager
    }

    /**
     * Returns the selected language from the app's preferences.
     * If no language has been selected yet, the app defaults to the language
     * determined by [resolveLanguageCode].
     *
     * @return The [AppLanguage] object representing the currently selected language.
     */
    fun getSelectedLanguage(): AppLanguage = (sharedPreferences.getString("key_language_selected")
        ?: resolveLanguageCode(this)).let { languageCode ->
        appLanguages.first { it.languageCode == languageCode }
    }

    /**
     * Saves the given [AppLanguage] as the selected language in the app's
     * preferences, and notifies any observers of the change.
     *
     * @param value The [AppLanguage] object representing the new selected language.
     */
    fun setSelectedLanguage(value: AppLanguage) {
        sharedPreferences.putString("key_language_selected", value.languageCode)
        notifyLanguageChanged()
    }

    /**
     * Must stay above the init block: initializers run in textual order, so moving it below would
     * make notifyLanguageChanged hit an uninitialized field.
     */
    private val mutableLanguage = MutableLiveData<Unit>()
    val languageLiveData: LiveData<Unit> = mutableLanguage

    init {
        notifyLanguageChanged()
    }

    /**
     * Notifies any observers that the language has changed.
     * This method should be called after the selected language is changed,
     * so that observers can update their UI accordingly.
     */
    private fun notifyLanguageChanged() {
        // setValue must be called on the main thread.
        mutableLanguage.value = Unit
    }
}
