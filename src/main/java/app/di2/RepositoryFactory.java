/*
 * Builds TipSync for the Dagger graph from a NetworkHandler and a TipRepository. Both are taken
 * from providers and passed to DailyTipModule.provideTipDownloadHandler.
 */
package app.di2;

import app.network.NetworkHandler;
import app.upload.TipSync;
import app.dao.news.TipRepository;

import javax.inject.Provider;

public final class RepositoryFactory
    implements dagger.internal.Factory
{
  private final DailyTipModule dailyTipModule;

  private final Provider<NetworkHandler> networkHandler;

  /**
   * Read only in get(), so the repository is not requested while the factory is being created.
   */
  private final Provider<TipRepository> tipRepository;

  public RepositoryFactory(DailyTipModule dailyTipModule,
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<TipRepository> tipRepositoryProvider) {
    this.dailyTipModule = dailyTipModule;
    this.networkHandler = networkHandlerProvider;
    this.tipRepository = tipRepositoryProvider;
  }

  public static  RepositoryFactory create(DailyTipModule dailyTipModule,
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<TipRepository> tipRepositoryProvider) {
    return new RepositoryFactory(dailyTipModule, networkHandlerProvider, tipRepositoryProvider);
  }

  public static TipSync provideRepository(DailyTipModule instance,
      NetworkHandler networkHandler, TipRepository tipRepository) {
    // checkNotNullFromProvides throws NullPointerException on a null module result rather than
    // returning it.
    return (TipSync) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTipDownloadHandler(networkHandler, tipRepository));
  }

  @Override
  public TipSync get() {
    // Each call resolves NetworkHandler, then TipRepository, and asks the module for a TipSync
    // again.
    return provideRepository(dailyTipModule, networkHandler.get(), tipRepository.get());
  }
}
