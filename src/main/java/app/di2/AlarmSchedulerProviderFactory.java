/*
 * Supplies AlarmManager2 values by taking the Application from its provider, passing it to the
 * stored AppModule's provideAlarmScheduler, and rejecting a null result.
 */
package app.di2;

import android.app.Application;

import alarm.AlarmManager2;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmSchedulerProviderFactory implements FactoryProvider<AlarmManager2> {
  private final AppModule component;

  private final Provider<Application> applicationProvider;

  public AlarmSchedulerProviderFactory(AppModule component,
      Provider<Application> applicationProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
  }

  public static AlarmSchedulerProviderFactory create(AppModule component,
      Provider<Application> applicationProvider) {
    return new AlarmSchedulerProviderFactory(component, applicationProvider);
  }

  /**
   * Throws NullPointerException when provideAlarmScheduler returns null, and get routes through
   * here, so the check applies on both paths.
   */
  public static AlarmManager2 provideInstance(AppModule component, Application application) {
    return Preconditions.checkNotNull(component.provideAlarmScheduler(application));
  }

  @Override
  public AlarmManager2 get() {
    // The Application is fetched anew from its provider on each call.
    return provideInstance(this.component, this.applicationProvider.get());
  }
}
