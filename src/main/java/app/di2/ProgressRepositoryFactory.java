/*
 * Produces a NetworkHandler from a FaceYogaApi, a UserViewModel and a DeviceInfo through
 * NetworkModule.provideNetworkHandler. The FaceYogaApi and the UserViewModel are the types
 * AuthTokenFactory and LocalDatabaseFactory return, and NetworkHandler is an input to several
 * other factories here. get() resolves the three providers and forwards them through the static
 * provideProgressRepository.
 */
package app.di2;

import app.core.DeviceInfo;
import app.dao.workout.UserViewModel;
import app.network.FaceYogaApi;
import app.network.NetworkHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgressRepositoryFactory implements Factory {
  private final NetworkModule module;

  private final Provider<FaceYogaApi> remoteProvider;

  private final Provider<UserViewModel> daoProvider;

  /**
   * syncProvider supplies the DeviceInfo that is passed as the third argument to the module.
   */
  private final Provider<DeviceInfo> syncProvider;

  public ProgressRepositoryFactory(NetworkModule module, Provider<FaceYogaApi> remoteProvider,
      Provider<UserViewModel> daoProvider, Provider<DeviceInfo> syncProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.daoProvider = daoProvider;
    this.syncProvider = syncProvider;
  }

  public static ProgressRepositoryFactory create(NetworkModule module,
      Provider<FaceYogaApi> remoteProvider, Provider<UserViewModel> daoProvider,
      Provider<DeviceInfo> syncProvider) {
    return new ProgressRepositoryFactory(module, remoteProvider, daoProvider, syncProvider);
  }

  public static NetworkHandler provideProgressRepository(NetworkModule module, FaceYogaApi api,
      UserViewModel dao, DeviceInfo inAppUpdateManager) {
    return Preconditions.checkNotNullFromProvides(module.provideNetworkHandler(api, dao, inAppUpdateManager));
  }

  @Override
  public NetworkHandler get() {
    // Nothing is cached, so each call repeats all three lookups and the module call.
    return provideProgressRepository(module, remoteProvider.get(), daoProvider.get(), syncProvider.get());
  }

}
