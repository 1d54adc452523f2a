/*
 * Assembles an ExerciseManager from five dependencies through
 * ExerciseModule.provideExerciseDownloadManager. Two different ExerciseRepository types flow
 * through it: the imported app.exercises one and the fully qualified app.dao.entry one. get
 * resolves every provider in constructor order and routes through provideInstance, which rejects a
 * null module result.
 */
package app.di2;

import android.app.Application;

import account.UserAccessViewModel;
import app.exercise.ExerciseManager;
import app.exercises.ExerciseRepository;
import app.network.NetworkHandler;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExerciseManagerProviderFactory implements FactoryProvider<ExerciseManager> {
  private final ExerciseModule component;

  private final Provider<Application> applicationProvider;

  /**
   * Provider of the app.exercises ExerciseRepository, the type that
   * ExerciseRepositoryProviderFactory produces.
   */
  private final Provider<ExerciseRepository> exerciseRepositoryProvider;

  private final Provider<UserAccessViewModel> userAccessViewModelProvider;

  private final Provider<NetworkHandler> networkHandlerProvider;

  /**
   * Fully qualified because the import already binds the simple name ExerciseRepository to
   * app.exercises. This is the type ExerciseDbHandlerProviderFactory produces.
   */
  private final Provider<app.dao.entry.ExerciseRepository> exerciseDbHandlerProvider;

  /**
   * Only stores references; no provider is called here.
   */
  public ExerciseManagerProviderFactory(ExerciseModule component,
      Provider<Application> applicationProvider,
      Provider<ExerciseRepository> exerciseRepositoryProvider,
      Provider<UserAccessViewModel> userAccessViewModelProvider,
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<app.dao.entry.ExerciseRepository> exerciseDbHandlerProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.exerciseRepositoryProvider = exerciseRepositoryProvider;
    this.userAccessViewModelProvider = userAccessViewModelProvider;
    this.networkHandlerProvider = networkHandlerProvider;
    this.exerciseDbHandlerProvider = exerciseDbHandlerProvider;
  }

  public static ExerciseManagerProviderFactory create(ExerciseModule component,
      Provider<Application> applicationProvider,
      Provider<ExerciseRepository> exerciseRepositoryProvider,
      Provider<UserAccessViewModel> userAccessViewModelProvider,
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<app.dao.entry.ExerciseRepository> exerciseDbHandlerProvider) {
    return new ExerciseManagerProviderFactory(component, applicationProvider, exerciseRepositoryProvider, userAccessViewModelProvider, networkHandlerProvider, exerciseDbHandlerProvider);
  }

  /**
   * Parameters line up by position with provideExerciseDownloadManager. Swapping the two
   * repository arguments would not compile, since their types differ. A null return throws
   * NullPointerException.
   */
  public static ExerciseManager provideInstance(ExerciseModule component, Application application,
      ExerciseRepository exerciseRepository, UserAccessViewModel userAccessViewModel,
      NetworkHandler networkHandler, app.dao.entry.ExerciseRepository exerciseDbHandler) {
    return Preconditions.checkNotNull(component.provideExerciseDownloadManager(application, exerciseRepository, userAccessViewModel, networkHandler, exerciseDbHandler));
  }

  @Override
  public ExerciseManager get() {
    // Providers are queried left to right, from applicationProvider first to
    // exerciseDbHandlerProvider last, and each call resolves all five afresh.
    return provideInstance(this.component, this.applicationProvider.get(), this.exerciseRepositoryProvider.get(), this.userAccessViewModelProvider.get(), this.networkHandlerProvider.get(), this.exerciseDbHandlerProvider.get());
  }
}
