/*
 * Supplies an HttpLoggingInterceptor and needs no input beyond the NetworkModule it stores.
 */
package app.di2;

import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies HttpLoggingInterceptor from NetworkModule.provideHttpLoggingInterceptor, which
 * ExerciseRepositoryFactory consumes as its logging interceptor.
 */
public final class ClockFactory implements Factory {
  private final NetworkModule module;

  public ClockFactory(NetworkModule module) {
    this.module = module;
  }

  public static ClockFactory create(NetworkModule module) {
    return new ClockFactory(module);
  }

  /**
   * With no providers, the result depends only on provideHttpLoggingInterceptor. A null return
   * throws in checkNotNullFromProvides.
   */
  public static HttpLoggingInterceptor provideClock(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideHttpLoggingInterceptor());
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideClock(module);
  }

}
