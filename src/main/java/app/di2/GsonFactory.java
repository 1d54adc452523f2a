/*
 * Supplies the Gson from NetworkModule.provideGson, the type JsonSerializerFactory takes as its
 * input.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }

  /**
   * Needs nothing but the module. A null Gson throws in checkNotNullFromProvides.
   */
  public static Gson provideGson(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGson());
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

}
