/*
 * Supplies app-wide objects to Dagger: preference-backed stores, wrappers around system services,
 * a shared coroutine scope, review and rating helpers, and the launch manager that brings them
 * together. Dagger works out the build order from the parameters. ReviewManager, DeviceInfo and
 * LaunchCounter are therefore built before RatingManager, and RatingManager is built before
 * AppLaunchManager. Every provider except the Debouncer one is @Singleton, so each type is built
 * once per component and shared. EncryptedPrefs, Application, NotificationHelper and
 * AppTimingNotificationManager are not provided by this module.
 */
package app.di2

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import alarm.AlarmManager2
import app.content2.ContentLoader
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.Module
import dagger.Provides
import deeplink2.DeepLinkHandler
import app.core.AppRandom
import app.core.Debouncer
import app.core.DeviceInfo
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.launch.LaunchCounter
import app.launch.AppLaunchManager
import app.notifications.NotificationHelper
import app.onboarding.OnboardingPrefs
import app.prefs.EncryptedPrefs
import app.subscription.SubscriptionViewModel
import app.rating.RatingManager
import timing.AppTimingNotificationManager

@Module
class AppModule {

    /**
     * Provide the Application Singleton [OnboardingPrefs].
     */
    @Provides
    @Singleton
    fun provideUiPreferences(
        sharedPreferences: EncryptedPrefs
    ) = OnboardingPrefs(sharedPreferences)

    /**
     * Looks up the platform AlarmManager from the Application context. The cast to a non-null type
     * throws if the lookup returns null, so AlarmManager2 is never built with a missing service.
     */
    @Provides
    @Singleton
    fun provideAlarmScheduler(
        app: Application
    ): AlarmManager2 = AlarmManager2(app, app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Provides
    @Singleton
    fun provideCoroutineScope(): CoroutineScope {
        // MainScope uses the main dispatcher with a SupervisorJob, so a failing child does not
        // cancel its siblings. As a singleton it is not cancelled anywhere in this module and
        // lives as long as the component.
        return MainScope()
    }

    /**
     * Debouncer is built on the single CoroutineScope instance, but each class that injects
     * Debouncer gets its own: a shared one would let one class's debounce cancel another's pending
     * job.
     */
    @Provides
    fun provideDebounceHelper(
        coroutineScope: CoroutineScope
    ): Debouncer {
        return Debouncer(coroutineScope)
    }

    @Provides
    @Singleton
    fun provideDeviceHelper(
        app: Application
    ): DeviceInfo {
        // Uses the same lookup-and-cast pattern as the alarm service, and DeviceInfo receives both
        // the context and the TelephonyManager.
        val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return DeviceInfo(app, tm)
    }

    /**
     * Provide the Application Singleton [LaunchCounter].
     */
    @Provides
    @Singleton
    fun provideEntryManager(
        sharedPreferences: EncryptedPrefs
    ): LaunchCounter {
        return LaunchCounter(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideClockHelper(): AppRandom {
        return AppRandom()
    }

    @Provides
    @Singleton
    fun provideRatingManager(
        app: Application,
        sharedPreferences: EncryptedPrefs,
        entryManager: LaunchCounter,
        reviewManager: ReviewManager,
        deviceHelper: DeviceInfo
    ): RatingManager {
        // Receives the same LaunchCounter and DeviceInfo singletons as the rest of the graph, plus
        // the ReviewManager from the provider below. Dagger resolves that dependency regardless of
        // declaration order.
        return RatingManager(
            app,
            sharedPreferences,
            entryManager,
            reviewManager,
            deviceHelper
        )
    }

    @Provides
    @Singleton
    fun provideReviewManager(
        app: Application
    ): ReviewManager {
        // ReviewManagerFactory.create returns the Play in-app review client, and the singleton
        // scope gives RatingManager one client for the whole app.
        return ReviewManagerFactory.create(app)
    }

    @Provides
    @Singleton
    fun provideAssetStreamHelper(
        app: Application,
        deviceHelper: DeviceInfo
    ): ContentLoader {
        return ContentLoader(app, deviceHelper)
    }

    /**
     * Provide the Application Singleton [AppLaunchManager].
     */
    @Provides
    @Singleton
    fun provideAppLaunchManager(
        notificationManager: NotificationHelper,
        timingNotificationManager: AppTimingNotificationManager,
        entryManager: LaunchCounter,
        ratingManager: RatingManager,
        deepLinksManager: DeepLinkHandler,
        premiumManager: SubscriptionViewModel
    ): AppLaunchManager {
        // Building AppLaunchManager pulls in RatingManager, and through it LaunchCounter,
        // ReviewManager and DeviceInfo. It also pulls in DeepLinkHandler from DeepLinkModule and
        // SubscriptionViewModel from PremiumModule.
        return AppLaunchManager(
            notificationManager,
            timingNotificationManager,
            entryManager,
            ratingManager,
            deepLinksManager,
            premiumManager
        )
    }
}
