/*
 * Builds a NewsDataSource by passing the Application and a NotificationRepository to
 * NewsModule.provideNewsDbHandler. The constructor and create only store the module and two
 * providers, and nothing is resolved until get(). get() pulls one value from each provider and
 * hands them to the static provideAnalyticsTracker.
 */
package app.di2;

import android.app.Application;

import app.news.NewsDataSource;
import app.dao.tip.NotificationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory {
  private final NewsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<NotificationRepository> daoProvider;

  public AnalyticsTrackerFactory(NewsModule module, Provider<Application> applicationProvider,
      Provider<NotificationRepository> daoProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.daoProvider = daoProvider;
  }

  public static AnalyticsTrackerFactory create(NewsModule module,
      Provider<Application> applicationProvider,
      Provider<NotificationRepository> daoProvider) {
    return new AnalyticsTrackerFactory(module, applicationProvider, daoProvider);
  }

  /**
   * Static, so a caller that already holds both values can skip the providers.
   * checkNotNullFromProvides throws NullPointerException rather than let a null from the module
   * escape.
   */
  public static NewsDataSource provideAnalyticsTracker(NewsModule module, Application context,
      NotificationRepository dao) {
    return Preconditions.checkNotNullFromProvides(module.provideNewsDbHandler(context, dao));
  }

  @Override
  public NewsDataSource get() {
    // No field caches the result, so every get() asks both providers again and calls the module
    // again.
    return provideAnalyticsTracker(module, applicationProvider.get(), daoProvider.get());
  }

}
