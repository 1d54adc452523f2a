package app.di2;

import android.app.Application;

import alarm.AlarmScheduler;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AlarmScheduler from AppModule, given the Application. RatingManagerProviderFactory
 * takes a Provider of this type.
 */
public final class AlarmSchedulerProviderFactory implements FactoryProvider<AlarmScheduler> {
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
   * Static entry for callers already holding the Application; it shares the null check with get().
   */
  public static AlarmScheduler provideInstance(AppModule component, Application application) {
    return Preconditions.checkNotNull(component.provideAlarmScheduler(application));
  }

  @Override
  public AlarmScheduler get() {
    return provideInstance(this.component, this.applicationProvider.get());
  }
}
