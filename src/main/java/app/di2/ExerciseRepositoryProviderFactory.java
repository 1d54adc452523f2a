/*
 * Produces app.exercises.ExerciseRepository values by passing a ContentLoader and an
 * ExerciseGroups, both taken from providers, to ExerciseModule.provideExerciseAssetHelper; null
 * results are rejected.
 */
package app.di2;

import app.content2.ContentLoader;
import app.exercises.ExerciseGroups;
import app.exercises.ExerciseRepository;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExerciseRepositoryProviderFactory implements FactoryProvider<ExerciseRepository> {
  private final ExerciseModule component;

  /**
   * Holds the same ContentLoader type that ContentLoaderProviderFactory produces; the caller of
   * create decides which provider is passed in.
   */
  private final Provider<ContentLoader> contentLoaderProvider;

  private final Provider<ExerciseGroups> exerciseGroupsProvider;

  public ExerciseRepositoryProviderFactory(ExerciseModule component,
      Provider<ContentLoader> contentLoaderProvider,
      Provider<ExerciseGroups> exerciseGroupsProvider) {
    this.component = component;
    this.contentLoaderProvider = contentLoaderProvider;
    this.exerciseGroupsProvider = exerciseGroupsProvider;
  }

  public static ExerciseRepositoryProviderFactory create(ExerciseModule component,
      Provider<ContentLoader> contentLoaderProvider,
      Provider<ExerciseGroups> exerciseGroupsProvider) {
    return new ExerciseRepositoryProviderFactory(component, contentLoaderProvider, exerciseGroupsProvider);
  }

  /**
   * Forwards contentLoader then exerciseGroups, and Preconditions.checkNotNull throws
   * NullPointerException on a null result.
   */
  public static ExerciseRepository provideInstance(ExerciseModule component,
      ContentLoader contentLoader, ExerciseGroups exerciseGroups) {
    return Preconditions.checkNotNull(component.provideExerciseAssetHelper(contentLoader, exerciseGroups));
  }

  @Override
  public ExerciseRepository get() {
    // ContentLoader is resolved before ExerciseGroups, and both lookups repeat on each call
    // because nothing is cached.
    return provideInstance(this.component, this.contentLoaderProvider.get(), this.exerciseGroupsProvider.get());
  }
}
