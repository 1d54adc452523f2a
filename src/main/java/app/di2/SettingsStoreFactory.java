package app.di2;

import d2.m_2;
import di.provider.d_2;
import di.provider.g_2;

/**
 * Supplies the m_2 that UserProfileFactory injects, from
 * LoginModule.provideFacebookCallbackManager, and needs nothing but the module.
 */
public final class SettingsStoreFactory implements d_2 {
  private final LoginModule module;

  public SettingsStoreFactory(LoginModule module) {
    this.module = module;
  }

  public static SettingsStoreFactory create(LoginModule module) {
    return new SettingsStoreFactory(module);
  }

  public static m_2 provideSettingsStore(LoginModule module) {
    return g_2.e(module.provideFacebookCallbackManager());
  }

  @Override
  public m_2 get() {
    return provideSettingsStore(module);
  }

}
