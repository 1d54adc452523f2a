package app.di2;

/**
 * Factory for dl.e0_2 from AppModule.provideCoroutineScope. It needs no providers.
 */
public final class SchedulerFactory
    implements gb.d_2
{
  private final AppModule appModule;

  public SchedulerFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  public static  SchedulerFactory create(AppModule appModule) {
    return new SchedulerFactory(appModule);
  }

  public static  dl.e0_2 provideScheduler(AppModule instance) {
    return (dl.e0_2) gb.g_2.e(instance.provideCoroutineScope());
  }

  @Override
  public  dl.e0_2 get() {
    return provideScheduler(appModule);
  }
}
