/*
 * Obtains a NotificationRepository from an AppRoomDatabase via NewsModule.provideNewsRepository.
 * get() resolves the database from its provider and forwards it through provideDao.
 */
package app.di2;

import app.dao.tip.NotificationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase;

import javax.inject.Provider;

public final class DaoProviderFactory implements Factory {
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

  /**
   * checkNotNullFromProvides turns a null from provideNewsRepository into a NullPointerException
   * instead of returning it.
   */
  public static NotificationRepository provideDao(NewsModule module, AppRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideNewsRepository(database));
  }

  @Override
  public NotificationRepository get() {
    // The database is resolved again on each call, since nothing is kept here.
    return provideDao(module, databaseProvider.get());
  }

}
