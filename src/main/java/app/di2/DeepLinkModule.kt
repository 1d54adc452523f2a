/*
 * Provides one app-wide DeepLinkHandler built from the Application, which AppModule injects into
 * AppLaunchManager.
 */
package app.di2

import android.app.Application
import dagger.Module
import dagger.Provides
import deeplink2.DeepLinkHandler
import javax.inject.Singleton

@Module
class DeepLinkModule {

    /**
     * Provide the Application Singleton [DeepLinkHandler].
     */
    @Provides
    @Singleton
    fun provideDeepLinksManager(
        app: Application
    ): DeepLinkHandler {
        return DeepLinkHandler(app)
    }

}
