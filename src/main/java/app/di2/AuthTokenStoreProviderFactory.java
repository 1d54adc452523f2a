/*
 * Produces AuthTokenStore values by passing an EncryptedPrefs from its provider to
 * UserModule.provideTokenRepository, and rejects null results through Preconditions.checkNotNull.
 */
package app.di2;

import app.dao.workout.AuthTokenStore;
import app.prefs.EncryptedPrefs;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthTokenStoreProviderFactory implements FactoryProvider<AuthTokenStore> {
  private final UserModule component;

  private final Provider<EncryptedPrefs> encryptedPrefsProvider;

  public AuthTokenStoreProviderFactory(UserModule component,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    this.component = component;
    this.encryptedPrefsProvider = encryptedPrefsProvider;
  }

  public static AuthTokenStoreProviderFactory create(UserModule component,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    return new AuthTokenStoreProviderFactory(component, encryptedPrefsProvider);
  }

  /**
   * Static path for callers that already hold an EncryptedPrefs; the same null check guards both
   * this route and get.
   */
  public static AuthTokenStore provideInstance(UserModule component,
      EncryptedPrefs encryptedPrefs) {
    return Preconditions.checkNotNull(component.provideTokenRepository(encryptedPrefs));
  }

  @Override
  public AuthTokenStore get() {
    // Each call does a fresh provider lookup, and this factory keeps no AuthTokenStore of its own.
    return provideInstance(this.component, this.encryptedPrefsProvider.get());
  }
}
