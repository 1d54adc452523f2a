/*
 * Supplies SocialNotifier to the Dagger graph. get() resolves the Application, AppRandom and
 * EncryptedPrefs providers in that order and passes them to
 * NotificationModule.provideSocialNotificationHelper through provideSyncController. The
 * constructor and create only store the module and the providers.
 */
package app.di2;

import android.app.Application;

import app.prefs.EncryptedPrefs;
import app.core.AppRandom;
import app.social.SocialNotifier;

import javax.inject.Provider;

public final class SyncControllerFactory
    implements dagger.internal.Factory
{
  private final NotificationModule notificationModule;

  private final Provider<Application> application;

  /**
   * Like the other inputs, AppRandom is resolved on each get() call rather than at construction.
   */
  private final Provider<AppRandom> appRandom;

  private final Provider<EncryptedPrefs> encryptedPrefs;

  public SyncControllerFactory(NotificationModule notificationModule,
      Provider<Application> applicationProvider, Provider<AppRandom> appRandomProvider,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    this.notificationModule = notificationModule;
    this.application = applicationProvider;
    this.appRandom = appRandomProvider;
    this.encryptedPrefs = encryptedPrefsProvider;
  }

  public static  SyncControllerFactory create(
      NotificationModule notificationModule, Provider<Application> applicationProvider,
      Provider<AppRandom> appRandomProvider,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    return new SyncControllerFactory(notificationModule, applicationProvider, appRandomProvider, encryptedPrefsProvider);
  }

  public static SocialNotifier provideSyncController(NotificationModule instance,
      Application application, AppRandom appRandom, EncryptedPrefs encryptedPrefs) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no null
    // SocialNotifier is injected.
    return (SocialNotifier) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSocialNotificationHelper(application, appRandom, encryptedPrefs));
  }

  @Override
  public SocialNotifier get() {
    // The argument order must match provideSyncController's parameters. Each call repeats all
    // three lookups.
    return provideSyncController(notificationModule, application.get(), appRandom.get(), encryptedPrefs.get());
  }
}
