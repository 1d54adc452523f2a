/*
 * Supplies ExerciseSummaryLoader to the Dagger graph. get() pulls the Application and the
 * ExerciseRepository from their providers and passes both to
 * ContentModule.provideExerciseDetailsManager. create and the constructor only store the module
 * and the providers.
 */
package app.di2;

import android.app.Application;

import app.exercise2.ExerciseRepository;
import exercise.ExerciseSummaryLoader;

import javax.inject.Provider;

public final class AuthFactory
    implements dagger.internal.Factory
{
  private final ContentModule contentModule;

  private final Provider<Application> application;

  /**
   * Resolved lazily in get(), not at construction, so the repository is not requested when this
   * factory is created.
   */
  private final Provider<ExerciseRepository> exerciseRepository;

  public AuthFactory(ContentModule contentModule, Provider<Application> applicationProvider,
      Provider<ExerciseRepository> exerciseRepositoryProvider) {
    this.contentModule = contentModule;
    this.application = applicationProvider;
    this.exerciseRepository = exerciseRepositoryProvider;
  }

  public static  AuthFactory create(ContentModule contentModule,
      Provider<Application> applicationProvider,
      Provider<ExerciseRepository> exerciseRepositoryProvider) {
    return new AuthFactory(contentModule, applicationProvider, exerciseRepositoryProvider);
  }

  public static ExerciseSummaryLoader provideAuth(ContentModule instance, Application application,
      ExerciseRepository exerciseRepository) {
    // checkNotNullFromProvides throws if the module returns null, so the loader handed out is
    // never null.
    return (ExerciseSummaryLoader) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideExerciseDetailsManager(application, exerciseRepository));
  }

  @Override
  public ExerciseSummaryLoader get() {
    return provideAuth(contentModule, application.get(), exerciseRepository.get());
  }
}
