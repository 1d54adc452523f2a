package app.di2;

import app.dao.exercise.ExerciseHistoryRepository;
import di.provider.d_2;
import di.provider.g_2;
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase;
import javax.inject.Provider;

/**
 * Supplies the ExerciseHistoryRepository through provideRenmeNexPictureRepository, so it depends
 * only on the Room database.
 */
public final class DatabaseDaoFactory implements d_2<ExerciseHistoryRepository> {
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
    return g_2.e(instance.provideRenmeNexPictureRepository(database));
  }

  /**
   * Fetches the database on every call. The repository built from it is not kept here.
   */
  @Override
  public ExerciseHistoryRepository get() {
    return provideDatabaseDao(module, databaseProvider.get());
  }
}
