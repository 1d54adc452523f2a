/*
 * get() fetches EncryptedPrefs from its provider on each call and passes it to the static
 * provideSettings. That method calls the module and throws NullPointerException on a null result.
 * This factory keeps no built instance.
 */
package app.di2;

import app.rensara.RensaRaViewModel;
import app.prefs.EncryptedPrefs;

import javax.inject.Provider;

/**
 * Factory for RensaRaViewModel, which ContentModule.provideFavoritesManager builds from
 * EncryptedPrefs.
 */
public final class SettingsFactory
    implements dagger.internal.Factory
{
  private final ContentModule contentModule;

  /**
   * Held as a provider, so EncryptedPrefs is not requested until get() runs.
   */
  private final Provider<EncryptedPrefs> encryptedPrefs;

  public SettingsFactory(ContentModule contentModule,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    this.contentModule = contentModule;
    this.encryptedPrefs = encryptedPrefsProvider;
  }

  public static  SettingsFactory create(ContentModule contentModule,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    return new SettingsFactory(contentModule, encryptedPrefsProvider);
  }

  public static RensaRaViewModel provideSettings(ContentModule instance,
      EncryptedPrefs encryptedPrefs) {
    return (RensaRaViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFavoritesManager(encryptedPrefs));
  }

  @Override
  public RensaRaViewModel get() {
    return provideSettings(contentModule, encryptedPrefs.get());
  }
}
