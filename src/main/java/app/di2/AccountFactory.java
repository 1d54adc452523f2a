/*
 * Supplies EncryptedPrefs to the Dagger graph by passing the Application and KeyStoreCipher from
 * its two providers to CoreModule.provideSharedPreferencesStore. The factory holds only the module
 * and the providers, so nothing is built until get() runs.
 */
package app.di2;

import android.app.Application;

import app.security.KeyStoreCipher;
import app.prefs.EncryptedPrefs;

import javax.inject.Provider;

public final class AccountFactory
    implements dagger.internal.Factory
{
  private final CoreModule coreModule;

  private final Provider<Application> application;

  private final Provider<KeyStoreCipher> keyStoreCipher;

  public AccountFactory(CoreModule coreModule, Provider<Application> applicationProvider,
      Provider<KeyStoreCipher> keyStoreCipherProvider) {
    this.coreModule = coreModule;
    this.application = applicationProvider;
    this.keyStoreCipher = keyStoreCipherProvider;
  }

  public static  AccountFactory create(CoreModule coreModule,
      Provider<Application> applicationProvider,
      Provider<KeyStoreCipher> keyStoreCipherProvider) {
    return new AccountFactory(coreModule, applicationProvider, keyStoreCipherProvider);
  }

  public static EncryptedPrefs provideAccount(CoreModule instance, Application application,
      KeyStoreCipher keyStoreCipher) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null.
    return (EncryptedPrefs) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSharedPreferencesStore(application, keyStoreCipher));
  }

  @Override
  public EncryptedPrefs get() {
    // Each call resolves both providers in argument order and invokes the module method again;
    // this factory caches nothing.
    return provideAccount(coreModule, application.get(), keyStoreCipher.get());
  }
}
