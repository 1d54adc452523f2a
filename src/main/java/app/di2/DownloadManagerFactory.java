/*
 * Supplies AlarmManager2 by handing the Application from its provider to
 * AppModule.provideAlarmScheduler.
 */
package app.di2;

import android.app.Application;

import alarm.AlarmManager2;

import javax.inject.Provider;

public final class DownloadManagerFactory
    implements dagger.internal.Factory
{
  private final AppModule appModule;

  private final Provider<Application> application;

  public DownloadManagerFactory(AppModule appModule,
      Provider<Application> applicationProvider) {
    this.appModule = appModule;
    this.application = applicationProvider;
  }

  public static  DownloadManagerFactory create(AppModule appModule,
      Provider<Application> applicationProvider) {
    return new DownloadManagerFactory(appModule, applicationProvider);
  }

  public static AlarmManager2 provideDownloadManager(AppModule instance,
      Application application) {
    // Throws NullPointerException if provideAlarmScheduler returns null, so injected AlarmManager2
    // values are non-null.
    return (AlarmManager2) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAlarmScheduler(application));
  }

  @Override
  public AlarmManager2 get() {
    // Resolves the Application on every call and asks the module again; no instance is kept here.
    return provideDownloadManager(appModule, application.get());
  }
}
