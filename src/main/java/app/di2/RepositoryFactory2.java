/*
 * Dagger factory that builds the NotificationHelper by handing the Application to
 * NotificationModule.provideAppNotificationManager. It supplies one of the two inputs that
 * MapperFactory needs.
 */
package app.di2;

import android.app.Application;
import app.notifications.NotificationHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory2 implements Factory<NotificationHelper> {
  private final NotificationModule module;

  private final Provider<Application> applicationProvider;

  public RepositoryFactory2(NotificationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static RepositoryFactory2 create(NotificationModule module,
      Provider<Application> applicationProvider) {
    return new RepositoryFactory2(module, applicationProvider);
  }

  public static NotificationHelper provideRepository(NotificationModule instance,
      Application application) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppNotificationManager(application));
  }

  @Override
  public NotificationHelper get() {
    // The Application is looked up on every get(), and the module method runs each time.
    return provideRepository(module, applicationProvider.get());
  }
}
