/*
 * Creates a GoogleSignInClient from the Application and GoogleSignInOptions through
 * LoginModule.provideGoogleSignInClient. The options are the type GoogleSignInOptionsFactory
 * returns, and the client is the type SignInClientFactory consumes. get() resolves both providers
 * and passes them to the static provideGoogleSignInClient.
 */
package app.di2;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleSignInClientFactory implements Factory {
  private final LoginModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Supplies the options object, which get() resolves after the application.
   */
  private final Provider<GoogleSignInOptions> optionsProvider;

  public GoogleSignInClientFactory(LoginModule module, Provider<Application> applicationProvider,
      Provider<GoogleSignInOptions> optionsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.optionsProvider = optionsProvider;
  }

  public static GoogleSignInClientFactory create(LoginModule module,
      Provider<Application> applicationProvider, Provider<GoogleSignInOptions> optionsProvider) {
    return new GoogleSignInClientFactory(module, applicationProvider, optionsProvider);
  }

  public static GoogleSignInClient provideGoogleSignInClient(LoginModule module, Application context,
      GoogleSignInOptions options) {
    // The context comes first and the options second, as provideGoogleSignInClient expects, and
    // the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideGoogleSignInClient(context, options));
  }

  @Override
  public GoogleSignInClient get() {
    // No field caches the client, so each call resolves both inputs and calls the module again.
    return provideGoogleSignInClient(module, applicationProvider.get(), optionsProvider.get());
  }

}
