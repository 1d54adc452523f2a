/*
 * Dagger factory that builds a NotificationHandler through
 * NotificationModule.providePushTokenManager from a NotificationHelper and a PushTokenUploader.
 * get() resolves both providers in that order and delegates to the static provideMapper.
 * RepositoryFactory2 and SyncFactory in this package supply those same two types from the same
 * module.
 */
package app.di2;

import app.notifications.NotificationHelper;
import app.push.NotificationHandler;
import app.push.PushTokenUploader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MapperFactory implements Factory<NotificationHandler> {
  private final NotificationModule module;

  private final Provider<NotificationHelper> firstProvider;

  private final Provider<PushTokenUploader> secondProvider;

  public MapperFactory(NotificationModule module, Provider<NotificationHelper> firstProvider,
      Provider<PushTokenUploader> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static MapperFactory create(NotificationModule module,
      Provider<NotificationHelper> firstProvider,
      Provider<PushTokenUploader> secondProvider) {
    return new MapperFactory(module, firstProvider, secondProvider);
  }

  public static NotificationHandler provideMapper(NotificationModule instance,
      NotificationHelper firstProvider, PushTokenUploader secondProvider) {
    // A null from the module method raises a NullPointerException here rather than being handed
    // out.
    return Preconditions.checkNotNullFromProvides(instance.providePushTokenManager(firstProvider, secondProvider));
  }

  @Override
  public NotificationHandler get() {
    return provideMapper(module, firstProvider.get(), secondProvider.get());
  }
}
