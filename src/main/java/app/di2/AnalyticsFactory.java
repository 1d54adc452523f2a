/*
 * Builds OnboardingPrefs for the Dagger graph by handing the EncryptedPrefs from its provider to
 * AppModule.provideUiPreferences.
 */
package app.di2;

import app.onboarding.OnboardingPrefs;
import app.prefs.EncryptedPrefs;

import javax.inject.Provider;

public final class AnalyticsFactory
    implements dagger.internal.Factory
{
  private final AppModule appModule;

  private final Provider<EncryptedPrefs> encryptedPrefs;

  public AnalyticsFactory(AppModule appModule, Provider<EncryptedPrefs> encryptedPrefsProvider) {
    this.appModule = appModule;
    this.encryptedPrefs = encryptedPrefsProvider;
  }

  public static  AnalyticsFactory create(AppModule appModule,
      Provider<EncryptedPrefs> encryptedPrefsProvider) {
    return new AnalyticsFactory(appModule, encryptedPrefsProvider);
  }

  public static OnboardingPrefs provideAnalytics(AppModule instance,
      EncryptedPrefs encryptedPrefs) {
    // Fails with NullPointerException instead of returning null when provideUiPreferences yields
    // null.
    return (OnboardingPrefs) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUiPreferences(encryptedPrefs));
  }

  @Override
  public OnboardingPrefs get() {
    // The EncryptedPrefs provider is queried on every call, so this factory keeps no instance of
    // its own.
    return provideAnalytics(appModule, encryptedPrefs.get());
  }
}
