/*
 * Dagger factory that builds a NotificationFactory by passing the Application from its provider to
 * NotificationModule.provideDailyNotificationHelper. get() resolves the Application and delegates
 * to the static provideApplicationService. Callers that already hold an Application can call that
 * static method directly.
 */
package app.di2;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import reminder.NotificationFactory;

public final class ApplicationServiceFactory implements Factory<NotificationFactory> {
  private final NotificationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationServiceFactory(NotificationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationServiceFactory create(NotificationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationServiceFactory(module, applicationProvider);
  }

  public static NotificationFactory provideApplicationService(
      NotificationModule instance, Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideDailyNotificationHelper(application));
  }

  @Override
  public NotificationFactory get() {
    return provideApplicationService(module, applicationProvider.get());
  }
}
