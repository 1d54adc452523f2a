/*
 * Provides two singletons. The first is an AssetDownloadViewModel assembled from the user-sync,
 * exercise, tip and article sources plus a Debouncer and NetworkHandler. The second is a
 * NewBadgeTracker built over EncryptedPrefs.
 */
package app.di2

import app.articles2.ArticlesRepository
import app.content.NewBadgeTracker
import dagger.Module
import dagger.Provides
import app.assets.AssetDownloadViewModel
import app.exercise2.ExerciseRepository as ExerciseRepository2
import app.core.Debouncer
import javax.inject.Singleton
import app.network.NetworkHandler
import app.prefs.EncryptedPrefs
import app.tip.TipViewModel
import account.UserSyncViewModel

@Module
class AppProgressModule {

    @Provides
    @Singleton
    fun provideProgressManager(
        userDownloadManager: UserSyncViewModel,
        exerciseManager: ExerciseRepository2,
        tipManager: TipViewModel,
        articlesManager: ArticlesRepository,
        debounceHelper: Debouncer,
        networkHandler: NetworkHandler
    ): AssetDownloadViewModel {
        // Because this provider is @Singleton, the Debouncer it receives stays bound to this one
        // AssetDownloadViewModel for the life of the component.
        return AssetDownloadViewModel(
            userDownloadManager,
            exerciseManager,
            tipManager,
            articlesManager,
            debounceHelper,
            networkHandler
        )
    }

    @Provides
    @Singleton
    fun provideAppSettings(
        sharedPreferences: EncryptedPrefs
    ): NewBadgeTracker {
        return NewBadgeTracker(sharedPreferences)
    }

}
