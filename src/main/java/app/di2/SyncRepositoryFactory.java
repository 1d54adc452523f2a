/*
 * Produces a NewsSyncer from a NetworkHandler and a NotificationRepository via
 * NewsModule.provideNewsDownloadHandler. The repository is the type DaoProviderFactory returns,
 * and the NewsSyncer is what ReminderSchedulerFactory takes as its first input. get() resolves
 * both providers and delegates to the static provideSyncRepository.
 */
package app.di2;

import app.network.NetworkHandler;
import app.dao.tip.NotificationRepository;
import app.news.NewsSyncer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncRepositoryFactory implements Factory {
  private final NewsModule module;

  /**
   * keyProvider supplies the NetworkHandler and daoProvider the NotificationRepository.
   */
  private final Provider<NetworkHandler> keyProvider;

  private final Provider<NotificationRepository> daoProvider;

  public SyncRepositoryFactory(NewsModule module, Provider<NetworkHandler> keyProvider,
      Provider<NotificationRepository> daoProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
    this.daoProvider = daoProvider;
  }

  public static SyncRepositoryFactory create(NewsModule module,
      Provider<NetworkHandler> keyProvider,
      Provider<NotificationRepository> daoProvider) {
    return new SyncRepositoryFactory(module, keyProvider, daoProvider);
  }

  public static NewsSyncer provideSyncRepository(NewsModule module, NetworkHandler handler,
      NotificationRepository dao) {
    // The network handler goes first and the repository second, matching the module method's
    // parameters, and the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideNewsDownloadHandler(handler, dao));
  }

  @Override
  public NewsSyncer get() {
    // Each call resolves both providers again because the factory stores no result.
    return provideSyncRepository(module, keyProvider.get(), daoProvider.get());
  }

}
