/*
 * Supplies app.exercise2.ExerciseRepository values, which ExerciseModule.provideExerciseManager
 * builds from an ExerciseManager, a RenmeNexViewModel and an ExerciseAnalytics. The
 * ExerciseManager input is the type ExerciseManagerProviderFactory produces, so this factory sits
 * one step further along that chain. The constructor only stores the providers, and get resolves
 * them.
 */
package app.di2;

import analytics.ExerciseAnalytics;
import app.exercise.ExerciseManager;
import app.exercise2.ExerciseRepository;
import app.renmenex.RenmeNexViewModel;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The produced type is app.exercise2.ExerciseRepository, which is the one
 * ExerciseListLoaderProviderFactory consumes.
 */
public final class ExerciseSessionManagerProviderFactory implements FactoryProvider<ExerciseRepository> {
  private final ExerciseModule component;

  /**
   * Source of the ExerciseManager input, queried first in get.
   */
  private final Provider<ExerciseManager> exerciseManagerProvider;

  /**
   * These fields hold Provider<RenmeNexViewModel> and Provider<ExerciseAnalytics>. The declared
   * types, not the field names, set what the constructor accepts.
   */
  private final Provider<RenmeNexViewModel> renmeNexRepositoryProvider;

  private final Provider<ExerciseAnalytics> exerciseEventTrackerProvider;

  public ExerciseSessionManagerProviderFactory(ExerciseModule component,
      Provider<ExerciseManager> exerciseManagerProvider,
      Provider<RenmeNexViewModel> renmeNexRepositoryProvider,
      Provider<ExerciseAnalytics> exerciseEventTrackerProvider) {
    // Assignments only; none of the providers is called during construction.
    this.component = component;
    this.exerciseManagerProvider = exerciseManagerProvider;
    this.renmeNexRepositoryProvider = renmeNexRepositoryProvider;
    this.exerciseEventTrackerProvider = exerciseEventTrackerProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same four arguments.
   */
  public static ExerciseSessionManagerProviderFactory create(ExerciseModule component,
      Provider<ExerciseManager> exerciseManagerProvider,
      Provider<RenmeNexViewModel> renmeNexRepositoryProvider,
      Provider<ExerciseAnalytics> exerciseEventTrackerProvider) {
    return new ExerciseSessionManagerProviderFactory(component, exerciseManagerProvider, renmeNexRepositoryProvider, exerciseEventTrackerProvider);
  }

  /**
   * Static path for callers that hold all three dependencies. The module's result is null-checked
   * and throws NullPointerException on null.
   */
  public static ExerciseRepository provideInstance(ExerciseModule component,
      ExerciseManager exerciseManager, RenmeNexViewModel renmeNexRepository,
      ExerciseAnalytics exerciseEventTracker) {
    return Preconditions.checkNotNull(component.provideExerciseManager(exerciseManager, renmeNexRepository, exerciseEventTracker));
  }

  @Override
  public ExerciseRepository get() {
    // ExerciseManager, RenmeNexViewModel and ExerciseAnalytics are resolved in that order on
    // every call.
    return provideInstance(this.component, this.exerciseManagerProvider.get(), this.renmeNexRepositoryProvider.get(), this.exerciseEventTrackerProvider.get());
  }
}
