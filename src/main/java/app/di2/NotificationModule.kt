/*
 * Builds the notification stack: NotificationHelper wraps the system NotificationManager,
 * NotificationHandler pairs it with PushTokenUploader, and AppTimingNotificationManager combines
 * it with NotificationFactory, SocialNotifier, AlarmManager2 and the encrypted preferences.
 * Nothing here is scoped, so NotificationHandler and AppTimingNotificationManager each get a
 * separate NotificationHelper, each fetched from the application context.
 */
package app.di2

import alarm.AlarmManager2
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.core.AppRandom
import app.core.DeviceInfo
import app.dao.workout.UserViewModel
import app.network.NetworkHandler
import app.notifications.NotificationHelper
import app.prefs.EncryptedPrefs
import app.push.NotificationHandler
import app.push.PushTokenUploader
import app.social.SocialNotifier
import dagger.Module
import dagger.Provides
import reminder.NotificationFactory
import timing.AppTimingNotificationManager

@Module
class NotificationModule {

    @Provides
    fun provideDailyNotificationHelper(app: Application): NotificationFactory {
        return NotificationFactory(app)
    }

    @Provides
    fun provideAppNotificationManager(app: Application): NotificationHelper {
        // The system service is looked up each time this provider runs; a null result would make
        // the non-null cast throw instead of reaching NotificationHelper.
        val notificationManager = app.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        return NotificationHelper(app, notificationManager)
    }

    @Provides
    fun providePushTokenManager(
        notificationManager: NotificationHelper,
        pushTokenUploadHandler: PushTokenUploader
    ): NotificationHandler{
        return NotificationHandler(
            notificationManager,
            pushTokenUploadHandler
        )
    }

    /**
     * PushTokenUploader is built fresh for each NotificationHandler that asks for it.
     */
    @Provides
    fun providePushTokenUploadHandler(
        deviceHelper: DeviceInfo,
        networkHandler: NetworkHandler,
        sharedPreferences: EncryptedPrefs,
        userRepository: UserViewModel
    ): PushTokenUploader {
        return PushTokenUploader(
            deviceHelper,
            networkHandler,
            sharedPreferences,
            userRepository
        )
    }

    @Provides
    fun provideSocialNotificationHelper(
        app: Application,
        random: AppRandom,
        sharedPreferences: EncryptedPrefs
    ): SocialNotifier{
        return SocialNotifier(
            app,
            random,
            sharedPreferences
        )
    }

    /**
     * SocialNotifier receives its own EncryptedPrefs instance, separate from the one passed here,
     * because the preferences provider is unscoped.
     */
    @Provides
    fun provideNotificationHandler(
        app: Application,
        appNotificationManager: NotificationHelper,
        dailyNotificationHelper: NotificationFactory,
        socialNotificationHelper: SocialNotifier,
        alarmManager: AlarmManager2,
        sharedPreferences: EncryptedPrefs
    ): AppTimingNotificationManager{
        return AppTimingNotificationManager(
            app,
            appNotificationManager,
            dailyNotificationHelper,
            socialNotificationHelper,
            alarmManager,
            sharedPreferences
        )
    }

}
