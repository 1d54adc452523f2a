package app.di2;

import com.google.gson.Gson;

import di.provider.d_2;
import di.provider.g_2;
import hm.a_2;

import javax.inject.Provider;

/**
 * Returns hm.a_2, the type ApiServiceFactory takes as its converter. The dm.a_2 from ClockFactory
 * is a different type.
 */
public final class JsonSerializerFactory implements d_2 {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public JsonSerializerFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static JsonSerializerFactory create(NetworkModule module, Provider<Gson> gsonProvider) {
    return new JsonSerializerFactory(module, gsonProvider);
  }

  public static a_2 provideJsonSerializer(NetworkModule module, Gson gson) {
    return g_2.e(module.provideGsonConverter(gson));
  }

  @Override
  public a_2 get() {
    // Gson is fetched from gsonProvider on each call.
    return provideJsonSerializer(module, gsonProvider.get());
  }

}
