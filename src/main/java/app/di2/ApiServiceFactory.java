package app.di2;

import di.provider.d_2;
import di.provider.g_2;
import gm.a0_2;
import hm.a_2;
import ql.z_2;

import javax.inject.Provider;

/**
 * Supplies a0_2 from NetworkModule.provideRetrofit, and AuthTokenFactory takes a0_2 to build
 * FaceYogaApi.
 */
public final class ApiServiceFactory implements d_2 {
  private final NetworkModule module;

  private final Provider<z_2> sessionProvider;

  /**
   * This is hm.a_2, produced by JsonSerializerFactory. A dm.a_2 would not fit here.
   */
  private final Provider<a_2> tokenProvider;

  public ApiServiceFactory(NetworkModule module, Provider<z_2> sessionProvider,
      Provider<a_2> tokenProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
  }

  public static ApiServiceFactory create(NetworkModule module,
      Provider<z_2> sessionProvider, Provider<a_2> tokenProvider) {
    return new ApiServiceFactory(module, sessionProvider, tokenProvider);
  }

  public static a0_2 provideApiService(NetworkModule module, z_2 httpClient,
      a_2 gsonConverterFactory) {
    return g_2.e(module.provideRetrofit(httpClient, gsonConverterFactory));
  }

  @Override
  public a0_2 get() {
    // The client goes first and the converter second.
    return provideApiService(module, sessionProvider.get(), tokenProvider.get());
  }

}
