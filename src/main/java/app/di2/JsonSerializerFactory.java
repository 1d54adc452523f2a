/*
 * Wraps a Gson, the type GsonFactory returns, into a GsonConverterFactory via
 * NetworkModule.provideGsonConverter.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.converter.gson.GsonConverterFactory;

import javax.inject.Provider;

/**
 * Returns GsonConverterFactory, the type ApiServiceFactory takes as its converter. The
 * HttpLoggingInterceptor from ClockFactory is a different type.
 */
public final class JsonSerializerFactory implements Factory {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public JsonSerializerFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static JsonSerializerFactory create(NetworkModule module, Provider<Gson> gsonProvider) {
    return new JsonSerializerFactory(module, gsonProvider);
  }

  /**
   * The Gson is passed on unchanged, and checkNotNullFromProvides throws NullPointerException if
   * the module returns null.
   */
  public static GsonConverterFactory provideJsonSerializer(NetworkModule module, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.provideGsonConverter(gson));
  }

  @Override
  public GsonConverterFactory get() {
    // gsonProvider is resolved on every call because the factory keeps no result.
    return provideJsonSerializer(module, gsonProvider.get());
  }

}
