package app.di2;

import analytics.RemoteConfigFetcher;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RemoteConfigFetcher from RemoteConfigModule. It is built on the same
 * FirebaseRemoteConfig type that RemoteConfigFactory supplies.
 */
public final class RemoteConfigClientFactory implements Factory<RemoteConfigFetcher> {
  private final RemoteConfigModule module;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public RemoteConfigClientFactory(RemoteConfigModule module,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static RemoteConfigClientFactory create(RemoteConfigModule module,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfigClientFactory(module, remoteConfigProvider);
  }

  public static RemoteConfigFetcher provideRemoteConfigClient(
      RemoteConfigModule instance, FirebaseRemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigHandler(remoteConfig));
  }

  /**
   * The FirebaseRemoteConfig instance is fetched on every call, not at construction.
   */
  @Override
  public RemoteConfigFetcher get() {
    return provideRemoteConfigClient(module, remoteConfigProvider.get());
  }
}
