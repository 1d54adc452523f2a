/*
 * Produces the FaceYogaApi in one step: get() resolves a Retrofit from sessionProvider and passes
 * it to provideAuthToken, which forwards it to the module.
 */
package app.di2;

import app.network.FaceYogaApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Yields the FaceYogaApi built by NetworkModule.provideFaceYogaApi from a Retrofit, the type
 * ApiServiceFactory returns.
 */
public final class AuthTokenFactory implements Factory {
  private final NetworkModule module;

  private final Provider<Retrofit> sessionProvider;

  public AuthTokenFactory(NetworkModule module, Provider<Retrofit> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static AuthTokenFactory create(NetworkModule module,
      Provider<Retrofit> sessionProvider) {
    return new AuthTokenFactory(module, sessionProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if provideFaceYogaApi returns null, so
   * this method returns only a non-null FaceYogaApi.
   */
  public static FaceYogaApi provideAuthToken(NetworkModule module, Retrofit service) {
    return Preconditions.checkNotNullFromProvides(module.provideFaceYogaApi(service));
  }

  @Override
  public FaceYogaApi get() {
    // Nothing is cached here, so each call resolves Retrofit again and asks the module again.
    return provideAuthToken(module, sessionProvider.get());
  }

}
