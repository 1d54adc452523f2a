package app.di2;

import dm.a_2;
import di.provider.d_2;
import di.provider.g_2;

/**
 * Supplies dm.a_2 from NetworkModule.provideHttpLoggingInterceptor, which
 * ExerciseRepositoryFactory consumes as its logging interceptor.
 */
public final class ClockFactory implements d_2 {
  private final NetworkModule module;

  public ClockFactory(NetworkModule module) {
    this.module = module;
  }

  public static ClockFactory create(NetworkModule module) {
    return new ClockFactory(module);
  }

  public static a_2 provideClock(NetworkModule module) {
    return g_2.e(module.provideHttpLoggingInterceptor());
  }

  @Override
  public a_2 get() {
    return provideClock(module);
  }

}
