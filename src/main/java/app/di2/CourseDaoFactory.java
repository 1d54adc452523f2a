/*
 * Produces a NewBadgeTracker from EncryptedPrefs by way of AppProgressModule.provideAppSettings.
 * get() resolves keyProvider and forwards the value.
 */
package app.di2;

import app.content.NewBadgeTracker;
import app.prefs.EncryptedPrefs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseDaoFactory implements Factory {
  private final AppProgressModule module;

  private final Provider<EncryptedPrefs> keyProvider;

  public CourseDaoFactory(AppProgressModule module, Provider<EncryptedPrefs> keyProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
  }

  public static CourseDaoFactory create(AppProgressModule module,
      Provider<EncryptedPrefs> keyProvider) {
    return new CourseDaoFactory(module, keyProvider);
  }

  /**
   * The result of the module call is checked by checkNotNullFromProvides, which throws
   * NullPointerException on null.
   */
  public static NewBadgeTracker provideCourseDao(AppProgressModule module,
      EncryptedPrefs preferences) {
    return Preconditions.checkNotNullFromProvides(module.provideAppSettings(preferences));
  }

  @Override
  public NewBadgeTracker get() {
    // No caching: every call resolves the preferences and calls the module again.
    return provideCourseDao(module, keyProvider.get());
  }

}
