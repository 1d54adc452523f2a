/*
 * Immutable value type wrapping a language code, so two instances compare equal by code.
 */
package app.language2

data class AppLanguage(val languageCode: String)
