/*
 * Builds a SocialLoginRepository from the Application, a NetworkHandler and a GoogleSignInClient
 * through LoginModule.provideGoogleCredentialsHandler. The client is the type
 * GoogleSignInClientFactory returns, and the NetworkHandler is the type ProgressRepositoryFactory
 * returns. The constructor and create only keep the providers. get() resolves them and delegates
 * to the static provideSignInClient.
 */
package app.di2;

import android.app.Application;

import app.network.NetworkHandler;
import app.auth.SocialLoginRepository;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInClientFactory implements Factory {
  private final LoginModule module;

  private final Provider<Application> applicationProvider;

  /**
   * keyProvider supplies the NetworkHandler, which is the second argument to the module.
   */
  private final Provider<NetworkHandler> keyProvider;

  /**
   * signInOptionsProvider supplies a GoogleSignInClient, not GoogleSignInOptions. The options type
   * is taken only by GoogleSignInClientFactory.
   */
  private final Provider<GoogleSignInClient> signInOptionsProvider;

  public SignInClientFactory(LoginModule module, Provider<Application> applicationProvider,
      Provider<NetworkHandler> keyProvider,
      Provider<GoogleSignInClient> signInOptionsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.keyProvider = keyProvider;
    this.signInOptionsProvider = signInOptionsProvider;
  }

  public static SignInClientFactory create(LoginModule module,
      Provider<Application> applicationProvider, Provider<NetworkHandler> keyProvider,
      Provider<GoogleSignInClient> signInOptionsProvider) {
    return new SignInClientFactory(module, applicationProvider, keyProvider, signInOptionsProvider);
  }

  public static SocialLoginRepository provideSignInClient(LoginModule module, Application context,
      NetworkHandler handler, GoogleSignInClient signInOptions) {
    // Order is context, handler, then sign-in client, matching the module method, and the result
    // passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideGoogleCredentialsHandler(context, handler, signInOptions));
  }

  @Override
  public SocialLoginRepository get() {
    // Each call resolves the application, the handler and the client in that order, with no
    // caching.
    return provideSignInClient(module, applicationProvider.get(), keyProvider.get(), signInOptionsProvider.get());
  }

}
