/*
 * Supplies an InterstitialAdManager built from the application and the encrypted preferences;
 * Dagger matches it by return type, not by method name.
 */
package app.di2

import android.app.Application
import app.ads.InterstitialAdManager
import app.prefs.EncryptedPrefs
import dagger.Module
import dagger.Provides

@Module
class AppPreferenceModule {

    @Provides
    fun provideAppPreferenceStore(
        app: Application,
        sharedPreferences: EncryptedPrefs
    ): InterstitialAdManager {
        return InterstitialAdManager(
            app,
            sharedPreferences
        )
    }

}
