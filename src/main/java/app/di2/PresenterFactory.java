/*
 * Dagger factory that builds RenmeNexImageSync from DataSyncModule using a NetworkHandler and a
 * RenmeNexPictureManager. The manager is the type MediaFactory2 supplies. The resulting sync
 * object is the second input that ViewModelFactory takes, so this factory sits in the middle of
 * that chain.
 */
package app.di2;

import app.ralvotor.RenmeNexPictureManager;
import app.network.NetworkHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import renmenex.repository.RenmeNexImageSync;
import javax.inject.Provider;

/**
 * Supplies RenmeNexImageSync from DataSyncModule by combining the network handler with the
 * picture manager.
 */
public final class PresenterFactory implements Factory<RenmeNexImageSync> {
  private final DataSyncModule module;

  private final Provider<NetworkHandler> firstProvider;

  private final Provider<RenmeNexPictureManager> secondProvider;

  public PresenterFactory(DataSyncModule module, Provider<NetworkHandler> firstProvider,
      Provider<RenmeNexPictureManager> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PresenterFactory create(DataSyncModule module,
      Provider<NetworkHandler> firstProvider, Provider<RenmeNexPictureManager> secondProvider) {
    return new PresenterFactory(module, firstProvider, secondProvider);
  }

  /**
   * Static form for already-resolved dependencies. The network handler goes first, matching
   * provideDataSyncRenmeNexImagesHandler.
   */
  public static RenmeNexImageSync providePresenter(DataSyncModule instance,
      NetworkHandler firstProvider, RenmeNexPictureManager secondProvider) {
    // A null module result becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDataSyncRenmeNexImagesHandler(firstProvider, secondProvider));
  }

  @Override
  public RenmeNexImageSync get() {
    // Both providers are asked on each get(), network handler first. If either throws, the module
    // method is never called.
    return providePresenter(module, firstProvider.get(), secondProvider.get());
  }
}
