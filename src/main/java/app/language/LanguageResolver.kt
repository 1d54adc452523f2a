package app.language

import java.util.Locale

/**
 * Returns the preferred language code to be used by the app, based on the device's
 * default language and the supported languages in [LanguageManager.appLanguages].
 * If the device's language is not supported, the default language is EN.
 *
 * @param preferencesStorage The language manager that contains the list of supported languages.
 * @return The preferred language code.
 */
fun resolveLanguageCode(preferencesStorage: LanguageManager): String =
    resolveSupportedLanguage(preferencesStorage)

/**
 * Returns the device's default language if it is one of [LanguageManager.appLanguages],
 * otherwise "en".
 *
 * @param preferencesStorage The language manager that contains the list of supported languages.
 * @return The language code to be used by the app.
 */
private fun resolveSupportedLanguage(preferencesStorage: LanguageManager): String {
    // Locale.getDefault().language gives only the lowercase language part, e.g. "fr" for fr-CA.
    val languageCode = getDeviceLanguage(preferencesStorage) ?: "en"
    // Exact match only: "fr" is kept, while "de" or an empty code falls back to "en", so the
    // result is always a listed code.
    return if (preferencesStorage.appLanguages.map { it.languageCode }.contains(languageCode)) languageCode else "en"
}

/**
 * Returns the default language of the device.
 *
 * @param preferencesStorage The language manager; not used.
 * @return The default language of the device.
 */
private fun getDeviceLanguage(preferencesStorage: LanguageManager): String? =
    Locale.getDefault().language
