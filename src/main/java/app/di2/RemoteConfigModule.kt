/*
 * Supplies Firebase Remote Config and a fetcher that wraps it, plus an ExerciseAnalytics built on
 * the network handler.
 */
package app.di2

import analytics.ExerciseAnalytics
import analytics.RemoteConfigFetcher
import app.network.NetworkHandler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.Module
import dagger.Provides

@Module
class RemoteConfigModule {

    @Provides
    fun provideRemoteConfigHandler(
        firebaseRemoteConfig: FirebaseRemoteConfig
    ): RemoteConfigFetcher {
        return RemoteConfigFetcher(firebaseRemoteConfig)
    }

    @Provides
    fun provideFirebaseRemoteConfig() : FirebaseRemoteConfig {
        val instance = FirebaseRemoteConfig.getInstance()
        // A minimum fetch interval of 3600 seconds means fetches within an hour of the last one
        // are served from cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        // The settings are applied asynchronously on the shared default instance, and the instance
        // is returned without waiting for that task.
        instance.setConfigSettingsAsync(configSettings)
        return instance
    }

    @Provides
    fun provideRemoteConfigDownloader(
        networkHandler: NetworkHandler
    ) : ExerciseAnalytics {
        return ExerciseAnalytics(
            networkHandler
        )
    }

}
