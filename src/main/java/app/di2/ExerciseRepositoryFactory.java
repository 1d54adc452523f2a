package app.di2;

import dm.a_2;
import di.provider.d_2;
import di.provider.g_2;
import net.landevex.CacheValidatorInterceptor;
import net.landevex.RequestHeaderInterceptor;
import ql.z_2;

import javax.inject.Provider;

/**
 * Supplies z_2 from NetworkModule.provideHttpClient, and ApiServiceFactory takes that z_2 as its
 * HTTP client.
 */
public final class ExerciseRepositoryFactory implements d_2 {
  private final NetworkModule module;

  private final Provider<RequestHeaderInterceptor> remoteProvider;

  /**
   * This is dm.a_2, the type ClockFactory returns, not the hm.a_2 used by JsonSerializerFactory.
   */
  private final Provider<a_2> localProvider;

  private final Provider<CacheValidatorInterceptor> clockProvider;

  public ExerciseRepositoryFactory(NetworkModule module,
      Provider<RequestHeaderInterceptor> remoteProvider,
      Provider<a_2> localProvider,
      Provider<CacheValidatorInterceptor> clockProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
    this.clockProvider = clockProvider;
  }

  public static ExerciseRepositoryFactory create(NetworkModule module,
      Provider<RequestHeaderInterceptor> remoteProvider, Provider<a_2> localProvider,
      Provider<CacheValidatorInterceptor> clockProvider) {
    return new ExerciseRepositoryFactory(module, remoteProvider, localProvider, clockProvider);
  }

  public static z_2 provideExerciseRepository(NetworkModule module,
      RequestHeaderInterceptor authInterceptor, a_2 loggingInterceptor,
      CacheValidatorInterceptor ifModifiedSinceInterceptor) {
    // Interceptors go in as auth, logging, then if-modified-since, and that order matches the
    // module's parameters.
    return g_2.e(module.provideHttpClient(authInterceptor, loggingInterceptor,
        ifModifiedSinceInterceptor));
  }

  @Override
  public z_2 get() {
    // Each get() resolves all three providers.
    return provideExerciseRepository(module, remoteProvider.get(), localProvider.get(), clockProvider.get());
  }

}
