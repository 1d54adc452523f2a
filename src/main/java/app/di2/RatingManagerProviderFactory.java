/*
 * Assembles a RatingManager from five dependencies through AppModule.provideRatingManager: an
 * Application, an EncryptedPrefs, a LaunchCounter, a Play Core ReviewManager and a DeviceInfo.
 * Construction only stores the providers. get resolves all five in that order and passes them
 * through provideInstance, which throws NullPointerException on a null module result.
 */
package app.di2;

import android.app.Application;

import com.google.android.play.core.review.ReviewManager;
import app.core.DeviceInfo;
import app.launch.LaunchCounter;
import app.prefs.EncryptedPrefs;
import app.rating.RatingManager;
import javax.inject.Provider;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

public final class RatingManagerProviderFactory implements FactoryProvider<RatingManager> {
  /**
   * Module instance that owns provideRatingManager; get calls it once per call.
   */
  private final AppModule component;

  private final Provider<Application> applicationProvider;

  private final Provider<EncryptedPrefs> encryptedPrefsProvider;

  private final Provider<LaunchCounter> launchCounterProvider;

  /**
   * Provider of the ReviewManager, which fills the fourth module parameter, between launchCounter
   * and deviceInfo.
   */
  private final Provider<ReviewManager> alarmSchedulerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * No provider is queried during construction.
   */
  public RatingManagerProviderFactory(AppModule component,
      Provider<Application> applicationProvider,
      Provider<EncryptedPrefs> encryptedPrefsProvider,
      Provider<LaunchCounter> launchCounterProvider,
      Provider<ReviewManager> alarmSchedulerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.encryptedPrefsProvider = encryptedPrefsProvider;
    this.launchCounterProvider = launchCounterProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static RatingManagerProviderFactory create(AppModule component,
      Provider<Application> applicationProvider,
      Provider<EncryptedPrefs> encryptedPrefsProvider,
      Provider<LaunchCounter> launchCounterProvider,
      Provider<ReviewManager> alarmSchedulerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new RatingManagerProviderFactory(component, applicationProvider, encryptedPrefsProvider, launchCounterProvider, alarmSchedulerProvider, deviceInfoProvider);
  }

  /**
   * Matches provideRatingManager by position: application, encryptedPrefs, launchCounter, the
   * ReviewManager, deviceInfo.
   */
  public static RatingManager provideInstance(AppModule component, Application application,
      EncryptedPrefs encryptedPrefs, LaunchCounter launchCounter, ReviewManager alarmScheduler,
      DeviceInfo deviceInfo) {
    return Preconditions.checkNotNull(component.provideRatingManager(application, encryptedPrefs, launchCounter, alarmScheduler, deviceInfo));
  }

  @Override
  public RatingManager get() {
    // Left-to-right evaluation means the ReviewManager is requested only after the Application,
    // EncryptedPrefs and LaunchCounter lookups succeed. An exception in any earlier lookup skips
    // it and the module call.
    return provideInstance(this.component, this.applicationProvider.get(), this.encryptedPrefsProvider.get(), this.launchCounterProvider.get(), this.alarmSchedulerProvider.get(), this.deviceInfoProvider.get());
  }
}
