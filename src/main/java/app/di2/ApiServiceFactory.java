/*
 * Turns an OkHttpClient and a GsonConverterFactory into a Retrofit through
 * NetworkModule.provideRetrofit. The two providers are held until get() resolves them.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Supplies Retrofit from NetworkModule.provideRetrofit, and AuthTokenFactory takes Retrofit to
 * build FaceYogaApi.
 */
public final class ApiServiceFactory implements Factory {
  private final NetworkModule module;

  /**
   * Supplies the OkHttpClient that the module receives as its first argument, httpClient.
   */
  private final Provider<OkHttpClient> sessionProvider;

  /**
   * This is GsonConverterFactory, produced by JsonSerializerFactory. A HttpLoggingInterceptor would
   * not fit here.
   */
  private final Provider<GsonConverterFactory> tokenProvider;

  public ApiServiceFactory(NetworkModule module, Provider<OkHttpClient> sessionProvider,
      Provider<GsonConverterFactory> tokenProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
  }

  public static ApiServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> sessionProvider, Provider<GsonConverterFactory> tokenProvider) {
    return new ApiServiceFactory(module, sessionProvider, tokenProvider);
  }

  /**
   * The client must come first and the converter second to match provideRetrofit. A null Retrofit
   * from the module makes checkNotNullFromProvides throw NullPointerException.
   */
  public static Retrofit provideApiService(NetworkModule module, OkHttpClient httpClient,
      GsonConverterFactory gsonConverterFactory) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit(httpClient, gsonConverterFactory));
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the client is resolved before the converter.
    // Both are resolved again on every call because no result is kept.
    return provideApiService(module, sessionProvider.get(), tokenProvider.get());
  }

}
