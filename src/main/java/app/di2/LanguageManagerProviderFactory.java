/*
 * Produces LanguageManager values by passing an EncryptedPrefs from its provider to
 * ProgressModule.provideProgressStore, whose result must be non-null.
 */
package app.di2;

import app.language.LanguageManager;
import app.prefs.EncryptedPrefs;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LanguageManagerProviderFactory implements FactoryProvider<LanguageManager> {
  /**
   * ProgressModule instance that performs the construction.
   */
  private final ProgressModule component;

  private final Provider<EncryptedPrefs> encryptedPrefsProvider;

  public LanguageManagerProviderFactory(ProgressModule component,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    this.component = component;
    this.encryptedPrefsProvider = encryptedPrefsProvider;
  }

  public static LanguageManagerProviderFactory create(ProgressModule component,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    return new LanguageManagerProviderFactory(component, encryptedPrefsProvider);
  }

  /**
   * Static path shared with get; Preconditions.checkNotNull throws NullPointerException if
   * provideProgressStore returns null.
   */
  public static LanguageManager provideInstance(ProgressModule component,
      EncryptedPrefs encryptedPrefs) {
    return Preconditions.checkNotNull(component.provideProgressStore(encryptedPrefs));
  }

  @Override
  public LanguageManager get() {
    // On each call, EncryptedPrefs is obtained from the provider and then handed to the module.
    return provideInstance(this.component, this.encryptedPrefsProvider.get());
  }
}
