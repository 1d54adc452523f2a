/*
 * Builds ExerciseAnalytics by passing the NetworkHandler from its provider to
 * RemoteConfigModule.provideRemoteConfigDownloader.
 */
package app.di2;

import analytics.ExerciseAnalytics;
import app.network.NetworkHandler;

import javax.inject.Provider;

public final class SessionClientFactory
    implements dagger.internal.Factory
{
  private final RemoteConfigModule remoteConfigModule;

  /**
   * Resolved only in get(), so no NetworkHandler is requested when the factory is created.
   */
  private final Provider<NetworkHandler> networkHandler;

  public SessionClientFactory(RemoteConfigModule remoteConfigModule,
      Provider<NetworkHandler> networkHandlerProvider) {
    this.remoteConfigModule = remoteConfigModule;
    this.networkHandler = networkHandlerProvider;
  }

  public static  SessionClientFactory create(RemoteConfigModule remoteConfigModule,
      Provider<NetworkHandler> networkHandlerProvider) {
    return new SessionClientFactory(remoteConfigModule, networkHandlerProvider);
  }

  public static ExerciseAnalytics provideSessionClient(RemoteConfigModule instance,
      NetworkHandler networkHandler) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return (ExerciseAnalytics) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigDownloader(networkHandler));
  }

  @Override
  public ExerciseAnalytics get() {
    // The provider lookup and the module method run on each call; nothing is cached.
    return provideSessionClient(remoteConfigModule, networkHandler.get());
  }
}
