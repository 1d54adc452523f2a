/*
 * Builds TipRepository for the Dagger graph from the AppRoomDatabase supplied by its provider,
 * through DailyTipModule.provideTipRepository.
 */
package app.di2;

import app.dao.news.TipRepository;

import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase;

import javax.inject.Provider;

public final class ExerciseDaoFactory
    implements dagger.internal.Factory
{
  private final DailyTipModule dailyTipModule;

  /**
   * Not read until get(), so creating this factory does not request the database.
   */
  private final Provider<AppRoomDatabase> database;

  public ExerciseDaoFactory(DailyTipModule dailyTipModule,
      Provider<AppRoomDatabase> databaseProvider) {
    this.dailyTipModule = dailyTipModule;
    this.database = databaseProvider;
  }

  public static  ExerciseDaoFactory create(DailyTipModule dailyTipModule,
      Provider<AppRoomDatabase> databaseProvider) {
    return new ExerciseDaoFactory(dailyTipModule, databaseProvider);
  }

  public static TipRepository provideExerciseDao(DailyTipModule instance,
      AppRoomDatabase database) {
    // A null from provideTipRepository surfaces here as a NullPointerException.
    return (TipRepository) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTipRepository(database));
  }

  @Override
  public TipRepository get() {
    // Each call fetches the database and calls the module method anew.
    return provideExerciseDao(dailyTipModule, database.get());
  }
}
