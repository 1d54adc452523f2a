/*
 * Provides one app-wide LanguageManager whose only input is EncryptedPrefs.
 */
package app.di2

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import app.language.LanguageManager
import app.prefs.EncryptedPrefs

@Module
class ProgressModule {

    @Provides
    @Singleton
    fun provideProgressStore(
        sharedPreferences: EncryptedPrefs
    ): LanguageManager {
        return LanguageManager(
            sharedPreferences
        )
    }
}
