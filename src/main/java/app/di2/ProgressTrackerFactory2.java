/*
 * Dagger factory that builds DailyTipStorage through DailyTipModule.provideDailyTipHandler from
 * the encrypted preferences and an AppRandom. get() resolves both providers, preferences first,
 * and hands them to the static provideProgressTracker. That static method can also be used with
 * instances already in hand.
 */
package app.di2;

import app.core.AppRandom;
import app.prefs.EncryptedPrefs;
import app.upload.DailyTipStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProgressTrackerFactory2 implements Factory<DailyTipStorage> {
  private final DailyTipModule module;

  private final Provider<EncryptedPrefs> firstProvider;

  private final Provider<AppRandom> secondProvider;

  public ProgressTrackerFactory2(DailyTipModule module, Provider<EncryptedPrefs> firstProvider,
      Provider<AppRandom> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ProgressTrackerFactory2 create(DailyTipModule module,
      Provider<EncryptedPrefs> firstProvider, Provider<AppRandom> secondProvider) {
    return new ProgressTrackerFactory2(module, firstProvider, secondProvider);
  }

  public static DailyTipStorage provideProgressTracker(DailyTipModule instance,
      EncryptedPrefs firstProvider, AppRandom secondProvider) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at this
    // point instead of a later failure in the code that receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideDailyTipHandler(firstProvider, secondProvider));
  }

  @Override
  public DailyTipStorage get() {
    // Both dependencies are looked up afresh on each call; nothing is cached in the factory.
    return provideProgressTracker(module, firstProvider.get(), secondProvider.get());
  }
}
