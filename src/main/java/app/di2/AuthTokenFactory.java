package app.di2;

import app.network.FaceYogaApi;
import di.provider.d_2;
import di.provider.g_2;
import gm.a0_2;

import javax.inject.Provider;

/**
 * Yields the FaceYogaApi built by NetworkModule.provideFaceYogaApi from an a0_2, the type
 * ApiServiceFactory returns.
 */
public final class AuthTokenFactory implements d_2 {
  private final NetworkModule module;

  private final Provider<a0_2> sessionProvider;

  public AuthTokenFactory(NetworkModule module, Provider<a0_2> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static AuthTokenFactory create(NetworkModule module,
      Provider<a0_2> sessionProvider) {
    return new AuthTokenFactory(module, sessionProvider);
  }

  public static FaceYogaApi provideAuthToken(NetworkModule module, a0_2 service) {
    return g_2.e(module.provideFaceYogaApi(service));
  }

  @Override
  public FaceYogaApi get() {
    // sessionProvider is asked anew on each call.
    return provideAuthToken(module, sessionProvider.get());
  }

}
