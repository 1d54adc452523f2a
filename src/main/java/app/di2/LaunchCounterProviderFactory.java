/*
 * Produces LaunchCounter values by handing an EncryptedPrefs from its provider to
 * AppModule.provideEntryManager and null-checking the result.
 */
package app.di2;

import app.launch.LaunchCounter;
import app.prefs.EncryptedPrefs;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LaunchCounterProviderFactory implements FactoryProvider<LaunchCounter> {
  private final AppModule component;

  private final Provider<EncryptedPrefs> encryptedPrefsProvider;

  public LaunchCounterProviderFactory(AppModule component,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    this.component = component;
    this.encryptedPrefsProvider = encryptedPrefsProvider;
  }

  public static LaunchCounterProviderFactory create(AppModule component,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    return new LaunchCounterProviderFactory(component, encryptedPrefsProvider);
  }

  /**
   * A null return from provideEntryManager throws NullPointerException here, both for direct
   * callers and for get.
   */
  public static LaunchCounter provideInstance(AppModule component, EncryptedPrefs encryptedPrefs) {
    return Preconditions.checkNotNull(component.provideEntryManager(encryptedPrefs));
  }

  @Override
  public LaunchCounter get() {
    // Each call resolves EncryptedPrefs again. RatingManagerProviderFactory and
    // AppLaunchManagerProviderFactory take LaunchCounter through providers of this type.
    return provideInstance(this.component, this.encryptedPrefsProvider.get());
  }
}
