/*
 * Combines four inputs into a FacebookAuthService: the Application, a NetworkHandler, a
 * LoginManager and a CallbackManager. The constructor and create only store the module and the
 * four providers. get() resolves them in that order and forwards the values through the static
 * provideUserProfile to the module. Nothing is cached, so every get() repeats all four lookups and
 * the module call.
 */
package app.di2;

import android.app.Application;

import app.auth.FacebookAuthService;
import app.network.NetworkHandler;
import com.facebook.login.LoginManager;
import com.facebook.CallbackManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FacebookAuthService via LoginModule.provideFacebookCredentialsHandler. It combines the
 * application, a NetworkHandler, and the LoginManager and CallbackManager types that
 * FacebookLoginFactory and SettingsStoreFactory return.
 */
public final class UserProfileFactory implements Factory {
  private final LoginModule module;

  private final Provider<Application> applicationProvider;

  /**
   * keyProvider supplies the NetworkHandler, the type ProgressRepositoryFactory returns.
   */
  private final Provider<NetworkHandler> keyProvider;

  /**
   * preferencesProvider carries the LoginManager and settingsProvider the CallbackManager; the
   * module receives them as its third and fourth arguments.
   */
  private final Provider<LoginManager> preferencesProvider;

  private final Provider<CallbackManager> settingsProvider;

  public UserProfileFactory(LoginModule module, Provider<Application> applicationProvider,
      Provider<NetworkHandler> keyProvider, Provider<LoginManager> preferencesProvider,
      Provider<CallbackManager> settingsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.keyProvider = keyProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
  }

  public static UserProfileFactory create(LoginModule module,
      Provider<Application> applicationProvider, Provider<NetworkHandler> keyProvider,
      Provider<LoginManager> preferencesProvider, Provider<CallbackManager> settingsProvider) {
    return new UserProfileFactory(module, applicationProvider, keyProvider, preferencesProvider, settingsProvider);
  }

  public static FacebookAuthService provideUserProfile(LoginModule module, Application context,
      NetworkHandler handler, LoginManager preferences, CallbackManager store) {
    // Parameter order is context, handler, preferences, store, as the module call takes them, and
    // the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideFacebookCredentialsHandler(context, handler, preferences, store));
  }

  @Override
  public FacebookAuthService get() {
    // If any provider throws, the providers after it are not resolved and the module is not
    // called.
    return provideUserProfile(module, applicationProvider.get(), keyProvider.get(), preferencesProvider.get(), settingsProvider.get());
  }

}
