/*
 * Provides one ContentIntroViewModel built from EncryptedPrefs, which ContentModule passes to
 * ExerciseListLoader.
 */
package app.di2

import app.content.ContentIntroViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import app.prefs.EncryptedPrefs

@Module
class OnboardingModule {

    @Provides
    @Singleton
    fun provideOnboardingStore(
        sharedPreferences: EncryptedPrefs
    ): ContentIntroViewModel {
        return ContentIntroViewModel(
            sharedPreferences
        )
    }

}
