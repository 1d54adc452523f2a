/*
 * Builds GoogleSignInOptions from the Application via LoginModule.provideGoogleSignInOptions.
 * GoogleSignInClientFactory takes this type as its second input.
 */
package app.di2;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleSignInOptionsFactory implements Factory {
  private final LoginModule module;

  private final Provider<Application> applicationProvider;

  public GoogleSignInOptionsFactory(LoginModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static GoogleSignInOptionsFactory create(LoginModule module,
      Provider<Application> applicationProvider) {
    return new GoogleSignInOptionsFactory(module, applicationProvider);
  }

  /**
   * A null from the module raises NullPointerException in checkNotNullFromProvides instead of
   * being returned.
   */
  public static GoogleSignInOptions provideGoogleSignInOptions(LoginModule module,
      Application context) {
    return Preconditions.checkNotNullFromProvides(module.provideGoogleSignInOptions(context));
  }

  @Override
  public GoogleSignInOptions get() {
    // The application is resolved on every call, and nothing is cached.
    return provideGoogleSignInOptions(module, applicationProvider.get());
  }

}
