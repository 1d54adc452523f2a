/*
 * Builds AppTimingNotificationManager from six dependencies. get() resolves the Application,
 * NotificationHelper, NotificationFactory, SocialNotifier, AlarmManager2 and EncryptedPrefs
 * providers and passes them, in that order, to NotificationModule.provideNotificationHandler via
 * provideUploadService. The static method takes plain values, so the same construction can run
 * without providers. The constructor and create only keep references, and nothing is resolved
 * until get().
 */
package app.di2;

import android.app.Application;

import alarm.AlarmManager2;
import timing.AppTimingNotificationManager;
import reminder.NotificationFactory;
import app.notifications.NotificationHelper;
import app.prefs.EncryptedPrefs;
import app.social.SocialNotifier;

import javax.inject.Provider;

public final class UploadServiceFactory
    implements dagger.internal.Factory
{
  private final NotificationModule notificationModule;

  private final Provider<Application> application;

  private final Provider<NotificationHelper> notificationHelper;

  private final Provider<NotificationFactory> notificationFactory;

  /**
   * SocialNotifier and AlarmManager2 are the types returned by SyncControllerFactory and
   * DownloadManagerFactory; this factory receives them only through providers.
   */
  private final Provider<SocialNotifier> socialNotifier;

  private final Provider<AlarmManager2> alarmManager;

  private final Provider<EncryptedPrefs> encryptedPrefs;

  public UploadServiceFactory(NotificationModule notificationModule,
      Provider<Application> applicationProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<SocialNotifier> socialNotifierProvider,
      Provider<AlarmManager2> alarmManagerProvider,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    this.notificationModule = notificationModule;
    this.application = applicationProvider;
    this.notificationHelper = notificationHelperProvider;
    this.notificationFactory = notificationFactoryProvider;
    this.socialNotifier = socialNotifierProvider;
    this.alarmManager = alarmManagerProvider;
    this.encryptedPrefs = encryptedPrefsProvider;
  }

  public static  UploadServiceFactory create(
      NotificationModule notificationModule, Provider<Application> applicationProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<SocialNotifier> socialNotifierProvider,
      Provider<AlarmManager2> alarmManagerProvider,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    return new UploadServiceFactory(notificationModule, applicationProvider, notificationHelperProvider, notificationFactoryProvider, socialNotifierProvider, alarmManagerProvider, encryptedPrefsProvider);
  }

  public static AppTimingNotificationManager provideUploadService(NotificationModule instance,
      Application application, NotificationHelper notificationHelper,
      NotificationFactory notificationFactory, SocialNotifier socialNotifier,
      AlarmManager2 alarmManager, EncryptedPrefs encryptedPrefs) {
    // checkNotNullFromProvides throws NullPointerException if provideNotificationHandler returns
    // null, so no null manager reaches callers.
    return (AppTimingNotificationManager) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNotificationHandler(application, notificationHelper, notificationFactory, socialNotifier, alarmManager, encryptedPrefs));
  }

  @Override
  public AppTimingNotificationManager get() {
    // Java evaluates the six provider lookups left to right; if one throws, the remaining lookups
    // and the module method are skipped. Every call repeats the whole chain, since nothing is
    // cached here.
    return provideUploadService(notificationModule, application.get(), notificationHelper.get(), notificationFactory.get(), socialNotifier.get(), alarmManager.get(), encryptedPrefs.get());
  }
}
