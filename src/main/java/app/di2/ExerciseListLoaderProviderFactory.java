/*
 * Builds ExerciseListLoader values by handing an app.exercise2.ExerciseRepository and a
 * ContentIntroViewModel, each from its own provider, to ContentModule.provideIntroPresenter; null
 * results are rejected.
 */
package app.di2;

import app.content.ContentIntroViewModel;
import app.exercise2.ExerciseRepository;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;
import exercise.intro.ExerciseListLoader;

import javax.inject.Provider;

public final class ExerciseListLoaderProviderFactory implements FactoryProvider<ExerciseListLoader> {
  private final ContentModule component;

  /**
   * Supplies the app.exercise2 ExerciseRepository, which is the type
   * ExerciseSessionManagerProviderFactory produces, not the app.exercises or app.dao.entry types
   * used by other factories here.
   */
  private final Provider<ExerciseRepository> exerciseAssetHelperProvider;

  private final Provider<ContentIntroViewModel> introViewModelProvider;

  public ExerciseListLoaderProviderFactory(ContentModule component,
      Provider<ExerciseRepository> exerciseAssetHelperProvider,
      Provider<ContentIntroViewModel> introViewModelProvider) {
    this.component = component;
    this.exerciseAssetHelperProvider = exerciseAssetHelperProvider;
    this.introViewModelProvider = introViewModelProvider;
  }

  public static ExerciseListLoaderProviderFactory create(ContentModule component,
      Provider<ExerciseRepository> exerciseAssetHelperProvider,
      Provider<ContentIntroViewModel> introViewModelProvider) {
    return new ExerciseListLoaderProviderFactory(component, exerciseAssetHelperProvider, introViewModelProvider);
  }

  /**
   * Arguments are forwarded in the order repository, view model, and a null from
   * provideIntroPresenter throws NullPointerException.
   */
  public static ExerciseListLoader provideInstance(ContentModule component,
      ExerciseRepository exerciseAssetHelper, ContentIntroViewModel introViewModel) {
    return Preconditions.checkNotNull(component.provideIntroPresenter(exerciseAssetHelper, introViewModel));
  }

  @Override
  public ExerciseListLoader get() {
    // On each call, the repository provider is queried before the view model provider.
    return provideInstance(this.component, this.exerciseAssetHelperProvider.get(), this.introViewModelProvider.get());
  }
}
