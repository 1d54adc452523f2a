package app.di2;

import android.app.Application;

import app.auth.FacebookAuthService;
import app.network.NetworkHandler;
import c3.c0_2;
import d2.m_2;
import di.provider.d_2;
import di.provider.g_2;

import javax.inject.Provider;

/**
 * Supplies FacebookAuthService via LoginModule.provideFacebookCredentialsHandler. It combines the
 * application, a NetworkHandler, and the c0_2 and m_2 types that FacebookLoginFactory and
 * SettingsStoreFactory return.
 */
public final class UserProfileFactory implements d_2 {
  private final LoginModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<NetworkHandler> keyProvider;

  private final Provider<c0_2> preferencesProvider;

  private final Provider<m_2> settingsProvider;

  public UserProfileFactory(LoginModule module, Provider<Application> applicationProvider,
      Provider<NetworkHandler> keyProvider, Provider<c0_2> preferencesProvider,
      Provider<m_2> settingsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.keyProvider = keyProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
  }

  public static UserProfileFactory create(LoginModule module,
      Provider<Application> applicationProvider, Provider<NetworkHandler> keyProvider,
      Provider<c0_2> preferencesProvider, Provider<m_2> settingsProvider) {
    return new UserProfileFactory(module, applicationProvider, keyProvider, preferencesProvider, settingsProvider);
  }

  public static FacebookAuthService provideUserProfile(LoginModule module, Application context,
      NetworkHandler handler, c0_2 preferences, m_2 store) {
    // Parameter order is context, handler, preferences, store, as the module call takes them, and
    // the result passes through g_2.e.
    return g_2.e(module.provideFacebookCredentialsHandler(context, handler, preferences, store));
  }

  @Override
  public FacebookAuthService get() {
    // All four providers are resolved on every call, in declaration order.
    return provideUserProfile(module, applicationProvider.get(), keyProvider.get(), preferencesProvider.get(), settingsProvider.get());
  }

}
