/*
 * Assembles an AssetDownloadViewModel through AppProgressModule.provideProgressManager from six
 * inputs: a UserSyncViewModel, an ExerciseRepository, a TipViewModel, an ArticlesRepository, a
 * Debouncer and a NetworkHandler. The constructor and create only store the module and the six
 * providers. get() resolves every provider in the order the fields are declared. It passes the
 * values through the static providePlayerController to the module in that same order.
 */
package app.di2;

import account.UserSyncViewModel;
import app.articles2.ArticlesRepository;
import app.assets.AssetDownloadViewModel;
import app.core.Debouncer;
import app.exercise2.ExerciseRepository;
import app.network.NetworkHandler;
import app.tip.TipViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerControllerFactory implements Factory {
  private final AppProgressModule module;

  /**
   * sessionProvider carries the UserSyncViewModel, the type ContentRepositoryFactory returns.
   */
  private final Provider<UserSyncViewModel> sessionProvider;

  private final Provider<ExerciseRepository> profileProvider;

  private final Provider<TipViewModel> clockProvider;

  /**
   * remoteProvider carries the ArticlesRepository, the type ReminderSchedulerFactory returns.
   * keyProvider carries the Debouncer and analyticsProvider the NetworkHandler.
   */
  private final Provider<ArticlesRepository> remoteProvider;

  private final Provider<Debouncer> keyProvider;

  private final Provider<NetworkHandler> analyticsProvider;

  public PlayerControllerFactory(AppProgressModule module,
      Provider<UserSyncViewModel> sessionProvider,
      Provider<ExerciseRepository> profileProvider, Provider<TipViewModel> clockProvider,
      Provider<ArticlesRepository> remoteProvider, Provider<Debouncer> keyProvider,
      Provider<NetworkHandler> analyticsProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.profileProvider = profileProvider;
    this.clockProvider = clockProvider;
    this.remoteProvider = remoteProvider;
    this.keyProvider = keyProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PlayerControllerFactory create(AppProgressModule module,
      Provider<UserSyncViewModel> sessionProvider,
      Provider<ExerciseRepository> profileProvider, Provider<TipViewModel> clockProvider,
      Provider<ArticlesRepository> remoteProvider, Provider<Debouncer> keyProvider,
      Provider<NetworkHandler> analyticsProvider) {
    return new PlayerControllerFactory(module, sessionProvider, profileProvider, clockProvider, remoteProvider, keyProvider, analyticsProvider);
  }

  /**
   * Match the arguments by position rather than by name. progressDao is the ExerciseRepository,
   * articlesRepository the TipViewModel, dailyChallengeRepository the ArticlesRepository,
   * appRandom the Debouncer and baseUrlHandler the NetworkHandler. A null result throws in
   * checkNotNullFromProvides.
   */
  public static AssetDownloadViewModel providePlayerController(AppProgressModule module,
      UserSyncViewModel userPrefs, ExerciseRepository progressDao,
      TipViewModel articlesRepository, ArticlesRepository dailyChallengeRepository,
      Debouncer appRandom, NetworkHandler baseUrlHandler) {
    return Preconditions.checkNotNullFromProvides(module.provideProgressManager(userPrefs, progressDao, articlesRepository, dailyChallengeRepository, appRandom, baseUrlHandler));
  }

  @Override
  public AssetDownloadViewModel get() {
    // A provider that throws stops the remaining providers from being resolved. No result is
    // cached, so each call repeats all six lookups.
    return providePlayerController(module, sessionProvider.get(), profileProvider.get(), clockProvider.get(), remoteProvider.get(), keyProvider.get(), analyticsProvider.get());
  }

}
