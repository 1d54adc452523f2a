package app.di2;

import analytics.RemoteConfigFetcher;
import com.google.firebase.remoteconfig.a_2;
import di.provider.d_2;
import di.provider.g_2;
import javax.inject.Provider;

/**
 * Supplies the RemoteConfigFetcher from RemoteConfigModule. It is built on the same a_2 type that
 * RemoteConfigFactory supplies.
 */
public final class RemoteConfigClientFactory implements d_2<RemoteConfigFetcher> {
  private final RemoteConfigModule module;

  private final Provider<a_2> remoteConfigProvider;

  public RemoteConfigClientFactory(RemoteConfigModule module,
      Provider<a_2> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static RemoteConfigClientFactory create(RemoteConfigModule module,
      Provider<a_2> remoteConfigProvider) {
    return new RemoteConfigClientFactory(module, remoteConfigProvider);
  }

  public static RemoteConfigFetcher provideRemoteConfigClient(
      RemoteConfigModule instance, a_2 remoteConfig) {
    return g_2.e(instance.provideRemoteConfigHandler(remoteConfig));
  }

  /**
   * The a_2 instance is fetched on every call, not at construction.
   */
  @Override
  public RemoteConfigFetcher get() {
    return provideRemoteConfigClient(module, remoteConfigProvider.get());
  }
}
