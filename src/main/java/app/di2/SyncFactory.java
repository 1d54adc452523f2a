/*
 * Dagger factory that builds the PushTokenUploader through
 * NotificationModule.providePushTokenUploadHandler from device info, the network handler, the
 * encrypted preferences and a UserViewModel. get() resolves the four providers left to right on
 * each call and passes them positionally through provideSync. The result is the second input
 * MapperFactory takes, so that factory depends on this one.
 */
package app.di2;

import app.core.DeviceInfo;
import app.dao.workout.UserViewModel;
import app.network.NetworkHandler;
import app.prefs.EncryptedPrefs;
import app.push.PushTokenUploader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncFactory implements Factory<PushTokenUploader> {
  private final NotificationModule module;

  private final Provider<DeviceInfo> firstProvider;

  private final Provider<NetworkHandler> secondProvider;

  private final Provider<EncryptedPrefs> thirdProvider;

  private final Provider<UserViewModel> fourthProvider;

  public SyncFactory(NotificationModule module, Provider<DeviceInfo> firstProvider,
      Provider<NetworkHandler> secondProvider, Provider<EncryptedPrefs> thirdProvider,
      Provider<UserViewModel> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static SyncFactory create(NotificationModule module,
      Provider<DeviceInfo> firstProvider, Provider<NetworkHandler> secondProvider,
      Provider<EncryptedPrefs> thirdProvider, Provider<UserViewModel> fourthProvider) {
    return new SyncFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static PushTokenUploader provideSync(NotificationModule instance,
      DeviceInfo firstProvider, NetworkHandler secondProvider, EncryptedPrefs thirdProvider,
      UserViewModel fourthProvider) {
    // Arguments keep their declared order: device info, network handler, preferences, user view
    // model. A null result raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePushTokenUploadHandler(firstProvider, secondProvider,thirdProvider, fourthProvider));
  }

  @Override
  public PushTokenUploader get() {
    // A throw from an earlier provider stops evaluation, so the later providers are not asked and
    // no uploader is built.
    return provideSync(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
