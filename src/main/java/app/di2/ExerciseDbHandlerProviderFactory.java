/*
 * Produces app.dao.entry.ExerciseRepository values by passing an AppRoomDatabase from its provider
 * to ExerciseModule.provideExerciseRepository and rejecting a null result.
 */
package app.di2;

import app.dao.entry.ExerciseRepository;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase;

import javax.inject.Provider;

/**
 * The ExerciseRepository imported here is the app.dao.entry one. ExerciseManagerProviderFactory
 * takes this exact type through its fully qualified exerciseDbHandlerProvider parameter, not the
 * app.exercises type of the same simple name.
 */
public final class ExerciseDbHandlerProviderFactory implements FactoryProvider<ExerciseRepository> {
  private final ExerciseModule component;

  private final Provider<AppRoomDatabase> appRoomDatabaseProvider;

  public ExerciseDbHandlerProviderFactory(ExerciseModule component,
      Provider<AppRoomDatabase> appRoomDatabaseProvider) {
    this.component = component;
    this.appRoomDatabaseProvider = appRoomDatabaseProvider;
  }

  public static ExerciseDbHandlerProviderFactory create(ExerciseModule component,
      Provider<AppRoomDatabase> appRoomDatabaseProvider) {
    return new ExerciseDbHandlerProviderFactory(component, appRoomDatabaseProvider);
  }

  public static ExerciseRepository provideInstance(ExerciseModule component,
      AppRoomDatabase appRoomDatabase) {
    return Preconditions.checkNotNull(component.provideExerciseRepository(appRoomDatabase));
  }

  @Override
  public ExerciseRepository get() {
    // The database is looked up from its provider on each call, and the module is invoked each
    // time.
    return provideInstance(this.component, this.appRoomDatabaseProvider.get());
  }
}
