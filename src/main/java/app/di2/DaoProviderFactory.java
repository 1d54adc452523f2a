package app.di2;

import app.dao.tip.NotificationRepository;
import di.provider.d_2;
import di.provider.g_2;
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase;

import javax.inject.Provider;

/**
 * Supplies NotificationRepository via NewsModule.provideNewsRepository. Both
 * AnalyticsTrackerFactory and SyncRepositoryFactory depend on this type.
 */
public final class DaoProviderFactory implements d_2 {
  private final NewsModule module;

  private final Provider<AppRoomDatabase> databaseProvider;

  public DaoProviderFactory(NewsModule module, Provider<AppRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DaoProviderFactory create(NewsModule module,
      Provider<AppRoomDatabase> databaseProvider) {
    return new DaoProviderFactory(module, databaseProvider);
  }

  public static NotificationRepository provideDao(NewsModule module, AppRoomDatabase database) {
    return g_2.e(module.provideNewsRepository(database));
  }

  @Override
  public NotificationRepository get() {
    // The database provider is asked on each call, so whether one database instance is shared
    // depends on that provider.
    return provideDao(module, databaseProvider.get());
  }

}
