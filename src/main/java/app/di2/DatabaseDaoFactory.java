/*
 * Dagger factory that turns the AppRoomDatabase from its provider into an
 * ExerciseHistoryRepository through RenmeNexModule. get() resolves the database on each call and
 * passes it to the static provideDatabaseDao, which rejects a null module result.
 */
package app.di2;

import app.dao.exercise.ExerciseHistoryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase;
import javax.inject.Provider;

/**
 * Supplies the ExerciseHistoryRepository through provideRenmeNexPictureRepository, so it depends
 * only on the Room database.
 */
public final class DatabaseDaoFactory implements Factory<ExerciseHistoryRepository> {
  private final RenmeNexModule module;

  private final Provider<AppRoomDatabase> databaseProvider;

  public DatabaseDaoFactory(RenmeNexModule module, Provider<AppRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseDaoFactory create(RenmeNexModule module,
      Provider<AppRoomDatabase> databaseProvider) {
    return new DatabaseDaoFactory(module, databaseProvider);
  }

  public static ExerciseHistoryRepository provideDatabaseDao(RenmeNexModule instance,
      AppRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideRenmeNexPictureRepository(database));
  }

  @Override
  public ExerciseHistoryRepository get() {
    // The database provider is queried on every get(), and this factory keeps no reference to the
    // database it receives.
    return provideDatabaseDao(module, databaseProvider.get());
  }
}
