/*
 * Produces a ContentIntroViewModel from EncryptedPrefs via
 * OnboardingModule.provideOnboardingStore. get() resolves keyProvider and forwards the value
 * through provideSessionBinding.
 */
package app.di2;

import app.content.ContentIntroViewModel;
import app.prefs.EncryptedPrefs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionBindingFactory implements Factory {
  private final OnboardingModule module;

  private final Provider<EncryptedPrefs> keyProvider;

  public SessionBindingFactory(OnboardingModule module, Provider<EncryptedPrefs> keyProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
  }

  public static SessionBindingFactory create(OnboardingModule module,
      Provider<EncryptedPrefs> keyProvider) {
    return new SessionBindingFactory(module, keyProvider);
  }

  /**
   * checkNotNullFromProvides rejects a null from the module with NullPointerException.
   */
  public static ContentIntroViewModel provideSessionBinding(OnboardingModule module,
      EncryptedPrefs prefs) {
    return Preconditions.checkNotNullFromProvides(module.provideOnboardingStore(prefs));
  }

  @Override
  public ContentIntroViewModel get() {
    // keyProvider is resolved on every call, as nothing is cached.
    return provideSessionBinding(module, keyProvider.get());
  }

}
