/*
 * Pulls an AppRoomDatabase from databaseProvider on each get() and hands it to the module through
 * the static provideRoomDao.
 */
package app.di2;

import app.dao.journey.RenmeNexExerciseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase;

import javax.inject.Provider;

/**
 * Supplies RenmeNexExerciseRepository from AppRoomDatabase via
 * RenmeNexModule.provideRenmeNexExerciseRepository. VideoLibraryFactory takes this type as its
 * second input.
 */
public final class RoomDaoFactory2 implements Factory {
  private final RenmeNexModule module;

  private final Provider<AppRoomDatabase> databaseProvider;

  public RoomDaoFactory2(RenmeNexModule module, Provider<AppRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static RoomDaoFactory2 create(RenmeNexModule module,
      Provider<AppRoomDatabase> databaseProvider) {
    return new RoomDaoFactory2(module, databaseProvider);
  }

  /**
   * The database passes unchanged to provideRenmeNexExerciseRepository, and
   * checkNotNullFromProvides throws NullPointerException if that call returns null.
   */
  public static RenmeNexExerciseRepository provideRoomDao(RenmeNexModule module,
      AppRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideRenmeNexExerciseRepository(database));
  }

  @Override
  public RenmeNexExerciseRepository get() {
    // No result is kept, so repeated get() calls resolve the database and call the module each
    // time.
    return provideRoomDao(module, databaseProvider.get());
  }

}
