/*
 * Builds PremiumAdManager by passing the EncryptedPrefs from its provider to
 * PremiumModule.providePremiumAdvertisingHandler.
 */
package app.di2;

import app.prefs.EncryptedPrefs;
import app.premium4.PremiumAdManager;

import javax.inject.Provider;

public final class LoggerFactory
    implements dagger.internal.Factory
{
  private final PremiumModule premiumModule;

  private final Provider<EncryptedPrefs> encryptedPrefs;

  public LoggerFactory(PremiumModule premiumModule,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    this.premiumModule = premiumModule;
    this.encryptedPrefs = encryptedPrefsProvider;
  }

  public static  LoggerFactory create(PremiumModule premiumModule,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    return new LoggerFactory(premiumModule, encryptedPrefsProvider);
  }

  public static PremiumAdManager provideLogger(PremiumModule instance,
      EncryptedPrefs encryptedPrefs) {
    // Throws NullPointerException on a null module result instead of returning it.
    return (PremiumAdManager) dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePremiumAdvertisingHandler(encryptedPrefs));
  }

  @Override
  public PremiumAdManager get() {
    // The provider lookup and the module method both run again on each call; this factory stores
    // no built PremiumAdManager.
    return provideLogger(premiumModule, encryptedPrefs.get());
  }
}
