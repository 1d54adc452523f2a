/*
 * Combines a NewsSyncer and a NewsDataSource into an ArticlesRepository through
 * NewsModule.provideArticlesRepository. These inputs are the types SyncRepositoryFactory and
 * AnalyticsTrackerFactory return. get() resolves them and forwards them via
 * provideReminderScheduler.
 */
package app.di2;

import app.articles2.ArticlesRepository;
import app.news.NewsDataSource;
import app.news.NewsSyncer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReminderSchedulerFactory implements Factory {
  private final NewsModule module;

  private final Provider<NewsSyncer> feedProvider;

  private final Provider<NewsDataSource> analyticsProvider;

  public ReminderSchedulerFactory(NewsModule module, Provider<NewsSyncer> feedProvider,
      Provider<NewsDataSource> analyticsProvider) {
    this.module = module;
    this.feedProvider = feedProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ReminderSchedulerFactory create(NewsModule module,
      Provider<NewsSyncer> feedProvider, Provider<NewsDataSource> analyticsProvider) {
    return new ReminderSchedulerFactory(module, feedProvider, analyticsProvider);
  }

  /**
   * feed comes before analytics to match the module method. A null result throws
   * NullPointerException in checkNotNullFromProvides.
   */
  public static ArticlesRepository provideReminderScheduler(NewsModule module, NewsSyncer feed,
      NewsDataSource analytics) {
    return Preconditions.checkNotNullFromProvides(module.provideArticlesRepository(feed, analytics));
  }

  @Override
  public ArticlesRepository get() {
    // Each call resolves both inputs again and calls the module again.
    return provideReminderScheduler(module, feedProvider.get(), analyticsProvider.get());
  }

}
