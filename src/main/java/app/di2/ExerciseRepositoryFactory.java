/*
 * Builds an OkHttpClient from three interceptors: a RequestHeaderInterceptor, an
 * HttpLoggingInterceptor and a CacheValidatorInterceptor. The factory only stores the module and
 * three providers. get() resolves all three, and the static provideExerciseRepository passes them
 * to NetworkModule.provideHttpClient in the same order.
 */
package app.di2;

import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.landevex.CacheValidatorInterceptor;
import net.landevex.RequestHeaderInterceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Supplies OkHttpClient from NetworkModule.provideHttpClient, and ApiServiceFactory takes that
 * OkHttpClient as its HTTP client.
 */
public final class ExerciseRepositoryFactory implements Factory {
  private final NetworkModule module;

  /**
   * remoteProvider supplies the RequestHeaderInterceptor that becomes the first argument,
   * authInterceptor.
   */
  private final Provider<RequestHeaderInterceptor> remoteProvider;

  /**
   * This is HttpLoggingInterceptor, the type ClockFactory returns, not the GsonConverterFactory
   * used by JsonSerializerFactory.
   */
  private final Provider<HttpLoggingInterceptor> localProvider;

  /**
   * clockProvider supplies the CacheValidatorInterceptor, the type FeedRepositoryFactory returns,
   * which is passed as the third argument.
   */
  private final Provider<CacheValidatorInterceptor> clockProvider;

  public ExerciseRepositoryFactory(NetworkModule module,
      Provider<RequestHeaderInterceptor> remoteProvider,
      Provider<HttpLoggingInterceptor> localProvider,
      Provider<CacheValidatorInterceptor> clockProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
    this.clockProvider = clockProvider;
  }

  public static ExerciseRepositoryFactory create(NetworkModule module,
      Provider<RequestHeaderInterceptor> remoteProvider, Provider<HttpLoggingInterceptor> localProvider,
      Provider<CacheValidatorInterceptor> clockProvider) {
    return new ExerciseRepositoryFactory(module, remoteProvider, localProvider, clockProvider);
  }

  /**
   * The interceptors must stay in the order auth, logging, cache validation to match
   * provideHttpClient. A null client throws NullPointerException in checkNotNullFromProvides.
   */
  public static OkHttpClient provideExerciseRepository(NetworkModule module,
      RequestHeaderInterceptor authInterceptor, HttpLoggingInterceptor loggingInterceptor,
      CacheValidatorInterceptor ifModifiedSinceInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideHttpClient(authInterceptor, loggingInterceptor,
        ifModifiedSinceInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves all three providers left to right and builds through the module again,
    // because no client is stored.
    return provideExerciseRepository(module, remoteProvider.get(), localProvider.get(), clockProvider.get());
  }

}
