package app.di2;

import com.google.gson.Gson;

import di.provider.d_2;
import di.provider.g_2;

/**
 * Supplies Gson from NetworkModule.provideGson with no other inputs. JsonSerializerFactory takes a
 * Gson.
 */
public final class GsonFactory implements d_2 {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(NetworkModule module) {
    return g_2.e(module.provideGson());
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

}
