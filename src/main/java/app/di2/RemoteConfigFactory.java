package app.di2;

import com.google.firebase.remoteconfig.a_2;
import di.provider.d_2;
import di.provider.g_2;

/**
 * Supplies the a_2 instance from RemoteConfigModule. It has no injected dependencies, so only the
 * module is stored.
 */
public final class RemoteConfigFactory implements d_2<a_2> {
  private final RemoteConfigModule module;

  public RemoteConfigFactory(RemoteConfigModule module) {
    this.module = module;
  }

  public static RemoteConfigFactory create(RemoteConfigModule module) {
    return new RemoteConfigFactory(module);
  }

  public static a_2 provideRemoteConfig(RemoteConfigModule instance) {
    return g_2.e(instance.provideFirebaseRemoteConfig());
  }

  @Override
  public a_2 get() {
    return provideRemoteConfig(module);
  }
}
