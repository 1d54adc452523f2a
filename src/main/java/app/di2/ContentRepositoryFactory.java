/*
 * Assembles a UserSyncViewModel through UserModule.provideUserDownloadManager from four inputs: an
 * Application, a ProfileRepository, a UserViewModel and a NetworkHandler. The constructor and
 * create only keep the module and the four providers. get() resolves them and hands the values to
 * the static provideContentRepository, which forwards them to the module. No result is stored, so
 * each get() repeats the whole chain.
 */
package app.di2;

import android.app.Application;

import account.UserSyncViewModel;
import app.dao.workout.UserViewModel;
import app.network.NetworkHandler;
import app.profile2.ProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentRepositoryFactory implements Factory {
  private final UserModule module;

  private final Provider<Application> applicationProvider;

  /**
   * keyProvider yields the ProfileRepository, dispatcherProvider the UserViewModel of the type
   * LocalDatabaseFactory returns, and storeProvider the NetworkHandler.
   */
  private final Provider<ProfileRepository> keyProvider;

  private final Provider<UserViewModel> dispatcherProvider;

  private final Provider<NetworkHandler> storeProvider;

  public ContentRepositoryFactory(UserModule module, Provider<Application> applicationProvider,
      Provider<ProfileRepository> keyProvider, Provider<UserViewModel> dispatcherProvider,
      Provider<NetworkHandler> storeProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.keyProvider = keyProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storeProvider = storeProvider;
  }

  public static ContentRepositoryFactory create(UserModule module,
      Provider<Application> applicationProvider, Provider<ProfileRepository> keyProvider,
      Provider<UserViewModel> dispatcherProvider, Provider<NetworkHandler> storeProvider) {
    return new ContentRepositoryFactory(module, applicationProvider, keyProvider, dispatcherProvider, storeProvider);
  }

  /**
   * Arguments go to the module in the same order as this method's parameters, and the result
   * passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static UserSyncViewModel provideContentRepository(UserModule module, Application context,
      ProfileRepository handler, UserViewModel dispatcher, NetworkHandler store) {
    return Preconditions.checkNotNullFromProvides(module.provideUserDownloadManager(context, handler, dispatcher, store));
  }

  @Override
  public UserSyncViewModel get() {
    // Providers are called left to right, so a provider that throws stops the chain before the
    // later ones run and before the module is called.
    return provideContentRepository(module, applicationProvider.get(), keyProvider.get(), dispatcherProvider.get(), storeProvider.get());
  }

}
