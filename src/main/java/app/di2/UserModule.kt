/*
 * Provides the user and account layer. UserViewModel sits on the Room database, EncryptedPrefs and
 * a Debouncer, and ProfileRepository reads through ContentLoader. These two, together with
 * NetworkHandler, feed UserAccessViewModel, UserSyncViewModel and AccountManager. AccountManager
 * also takes AuthTokenStore, RenmeNexSyncManager and the email, Google and Facebook auth services,
 * the last two coming from LoginModule. Every provider is @Singleton, so these classes share one
 * UserViewModel and one ProfileRepository.
 */
package app.di2

import android.app.Application
import app.content2.ContentLoader
import app.auth.EmailAuthService
import app.auth.FacebookAuthService
import app.auth.SocialLoginRepository
import dagger.Module
import dagger.Provides
import app.core.Debouncer
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase
import javax.inject.Singleton
import app.network.NetworkHandler
import app.prefs.EncryptedPrefs
import renmenex.sync.RenmeNexSyncManager
import account.AccountManager
import account.UserAccessViewModel
import account.UserSyncViewModel
import app.profile2.ProfileRepository
import app.dao.workout.AuthTokenStore
import app.dao.workout.UserViewModel
import validation.Validator

@Module
class UserModule {

    @Provides
    @Singleton
    fun provideEmailCredentialsHandler(
        app: Application,
        networkHandler: NetworkHandler
    ): EmailAuthService {
        return EmailAuthService(app, networkHandler)
    }

    @Provides
    @Singleton
    fun provideUserManager(
        app: Application,
        userAssetHelper: ProfileRepository,
        userRepository: UserViewModel
    ): UserAccessViewModel {

        // UserAccessViewModel receives no NetworkHandler, unlike the sync and account classes
        // built from the same two repositories.
        return UserAccessViewModel(
            app,
            userAssetHelper,
            userRepository
        )
    }

    @Provides
    @Singleton
    fun provideUserAssetHelper(
        assetStreamHelper: ContentLoader
    ): ProfileRepository {
        return ProfileRepository(assetStreamHelper)
    }

    /**
     * This provider uses an expression body, so Dagger binds the inferred AuthTokenStore type,
     * which NetworkModule's header interceptor also injects.
     */
    @Provides
    @Singleton
    fun provideTokenRepository(
        sharedPreferences: EncryptedPrefs
    ) = AuthTokenStore(sharedPreferences)

    @Provides
    @Singleton
    fun provideUserCredentialsManager(
        app: Application,

        userAssetHelper: ProfileRepository,
        userRepository: UserViewModel,
        networkHandler: NetworkHandler,
        tokenRepository: AuthTokenStore,
        syncManager: RenmeNexSyncManager,

        emailCredentialsHandler: EmailAuthService,
        googleCredentialsHandler: SocialLoginRepository,
        facebookCredentialsHandler: FacebookAuthService
    ): AccountManager {
        // Building AccountManager creates the email, Google and Facebook login services and
        // RenmeNexSyncManager when it is first injected.
        return AccountManager(
            app,

            userAssetHelper,
            userRepository,
            networkHandler,
            tokenRepository,
            syncManager,

            emailCredentialsHandler,
            googleCredentialsHandler,
            facebookCredentialsHandler
        )
    }

    @Provides
    @Singleton
    fun provideAnalyticsHelper(): Validator {
        // Validator has no dependencies, so this provider only makes it a shared singleton.
        return Validator()
    }

    @Provides
    @Singleton
    fun provideUserDownloadManager(
        app: Application,
        userAssetHelper: ProfileRepository,
        userRepository: UserViewModel,
        networkHandler: NetworkHandler
    ): UserSyncViewModel {
        // Receives the same two repositories as UserAccessViewModel, plus NetworkHandler.
        return UserSyncViewModel(
            app,
            userAssetHelper,
            userRepository,
            networkHandler
        )
    }

    @Provides
    @Singleton
    fun provideUserRepository(
        database: AppRoomDatabase,
        sharedPreferences: EncryptedPrefs,
        debounceHelper: Debouncer
    ): UserViewModel {
        // The constructor takes Debouncer before EncryptedPrefs, unlike the parameter order above.
        // The Debouncer stays tied to this singleton for the life of the component.
        return UserViewModel(database, debounceHelper, sharedPreferences)
    }
}
