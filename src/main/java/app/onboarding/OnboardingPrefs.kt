/*
 * Stores whether onboarding is finished in encrypted preferences, and builds the onboarding image
 * file names for the language the user has selected.
 */
package app.onboarding

import android.content.Context
import app.language.LanguageManager
import app.prefs.EncryptedPrefs

class OnboardingPrefs(private val sharedPreferences: EncryptedPrefs) {

    /**
     * Reports false when the key has never been written.
     */
    fun isOnboardingDone(): Boolean = sharedPreferences.getBoolean(KEY_ONBOARDING, false)

    fun setOnboardingDone(v: Boolean) {
        sharedPreferences.putBoolean(KEY_ONBOARDING, v)
    }

    companion object {
        private const val KEY_ONBOARDING = "key_onboarding"

        /**
         * Returns exactly three names that differ only in their index. For example, with language
         * code "de" the first name is "img_onboarding_1_de.jpg".
         */
        fun getOnboardingImages(context: Context): List<String> {
            val languageCode = LanguageManager.getInstance(context).getSelectedLanguage().languageCode
            return listOf(
                "img_onboarding_1_$languageCode.jpg", "img_onboarding_2_$languageCode.jpg", "img_onboarding_3_$languageCode.jpg",
            )
        }
    }
}
