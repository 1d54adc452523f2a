/*
 * Builds a RenmeNexRepository from a NetworkHandler and a RenmeNexViewModel. The constructor and
 * create store only the module and two providers, and get() resolves them and delegates to the
 * static provideNotification.
 */
package app.di2;

import app.renmenex.RenmeNexViewModel;
import app.network.NetworkHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import renmenex.repository.RenmeNexRepository;

import javax.inject.Provider;

/**
 * Supplies RenmeNexRepository via DataSyncModule.provideDataSyncRenmeNexHandler, combining a
 * NetworkHandler with a RenmeNexViewModel.
 */
public final class NotificationFactory implements Factory {
  private final DataSyncModule module;

  /**
   * keyProvider supplies the NetworkHandler, the type ProgressRepositoryFactory returns.
   */
  private final Provider<NetworkHandler> keyProvider;

  /**
   * helperProvider supplies the RenmeNexViewModel that the module receives as dbHandler.
   */
  private final Provider<RenmeNexViewModel> helperProvider;

  public NotificationFactory(DataSyncModule module, Provider<NetworkHandler> keyProvider,
      Provider<RenmeNexViewModel> helperProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
    this.helperProvider = helperProvider;
  }

  public static NotificationFactory create(DataSyncModule module,
      Provider<NetworkHandler> keyProvider,
      Provider<RenmeNexViewModel> helperProvider) {
    return new NotificationFactory(module, keyProvider, helperProvider);
  }

  public static RenmeNexRepository provideNotification(DataSyncModule module,
      NetworkHandler networkHandler, RenmeNexViewModel dbHandler) {
    // The network handler goes first and the RenmeNexViewModel second, matching the module
    // method, and the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideDataSyncRenmeNexHandler(networkHandler, dbHandler));
  }

  @Override
  public RenmeNexRepository get() {
    // The network handler is resolved before the view model. Each call repeats both lookups
    // because nothing is cached.
    return provideNotification(module, keyProvider.get(), helperProvider.get());
  }

}
