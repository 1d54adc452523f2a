/*
 * Exposes LoginModule.provideFacebookCallbackManager both as a static call and through get().
 */
package app.di2;

import com.facebook.CallbackManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CallbackManager that UserProfileFactory injects, from
 * LoginModule.provideFacebookCallbackManager, and needs nothing but the module.
 */
public final class SettingsStoreFactory implements Factory {
  private final LoginModule module;

  public SettingsStoreFactory(LoginModule module) {
    this.module = module;
  }

  public static SettingsStoreFactory create(LoginModule module) {
    return new SettingsStoreFactory(module);
  }

  /**
   * A null CallbackManager from the module throws NullPointerException in
   * checkNotNullFromProvides.
   */
  public static CallbackManager provideSettingsStore(LoginModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFacebookCallbackManager());
  }

  @Override
  public CallbackManager get() {
    // Each get() calls the module again, and nothing is stored.
    return provideSettingsStore(module);
  }

}
