/*
 * Each get() call asks AppModule.provideCoroutineScope for a scope. checkNotNullFromProvides
 * throws NullPointerException if it returns null, and no scope is cached here.
 */
package app.di2;

/**
 * Factory for CoroutineScope from AppModule.provideCoroutineScope. It needs no providers.
 */
public final class SchedulerFactory
    implements dagger.internal.Factory
{
  private final AppModule appModule;

  public SchedulerFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  public static  SchedulerFactory create(AppModule appModule) {
    return new SchedulerFactory(appModule);
  }

  public static  kotlinx.coroutines.CoroutineScope provideScheduler(AppModule instance) {
    return (kotlinx.coroutines.CoroutineScope) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope());
  }

  @Override
  public  kotlinx.coroutines.CoroutineScope get() {
    // Delegates to the static method so both paths share the null check.
    return provideScheduler(appModule);
  }
}
