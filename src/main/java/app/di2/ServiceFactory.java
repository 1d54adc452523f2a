/*
 * Dagger factory that builds an InterstitialAdManager through
 * AppPreferenceModule.provideAppPreferenceStore from the Application and the encrypted
 * preferences. The constructor and create() only capture providers. get() resolves both,
 * Application first, and calls the static provideService on every request, so this class keeps no
 * instance between calls.
 */
package app.di2;

import android.app.Application;
import app.ads.InterstitialAdManager;
import app.prefs.EncryptedPrefs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<InterstitialAdManager> {
  private final AppPreferenceModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EncryptedPrefs> secondProvider;

  public ServiceFactory(AppPreferenceModule module, Provider<Application> applicationProvider,
      Provider<EncryptedPrefs> secondProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.secondProvider = secondProvider;
  }

  public static ServiceFactory create(AppPreferenceModule module,
      Provider<Application> applicationProvider, Provider<EncryptedPrefs> secondProvider) {
    return new ServiceFactory(module, applicationProvider, secondProvider);
  }

  /**
   * Both arguments are forwarded unchanged, and the module result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static InterstitialAdManager provideService(AppPreferenceModule instance,
      Application application, EncryptedPrefs secondProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppPreferenceStore(application, secondProvider));
  }

  @Override
  public InterstitialAdManager get() {
    // If either provider throws, the exception propagates out of get() and the module method is
    // not reached.
    return provideService(module, applicationProvider.get(), secondProvider.get());
  }
}
