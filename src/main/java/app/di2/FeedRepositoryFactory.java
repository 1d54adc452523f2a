/*
 * Produces a CacheValidatorInterceptor, the type ExerciseRepositoryFactory takes as its third
 * input, built from EncryptedPrefs by NetworkModule.provideIfModifiedSinceInterceptor.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.prefs.EncryptedPrefs;
import net.landevex.CacheValidatorInterceptor;

import javax.inject.Provider;

public final class FeedRepositoryFactory implements Factory {
  private final NetworkModule module;

  private final Provider<EncryptedPrefs> keyProvider;

  public FeedRepositoryFactory(NetworkModule module, Provider<EncryptedPrefs> keyProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
  }

  public static FeedRepositoryFactory create(NetworkModule module,
      Provider<EncryptedPrefs> keyProvider) {
    return new FeedRepositoryFactory(module, keyProvider);
  }

  /**
   * The prefs, named handler here, go straight to the module. A null result throws in
   * checkNotNullFromProvides.
   */
  public static CacheValidatorInterceptor provideFeedRepository(NetworkModule module,
      EncryptedPrefs handler) {
    return Preconditions.checkNotNullFromProvides(module.provideIfModifiedSinceInterceptor(handler));
  }

  @Override
  public CacheValidatorInterceptor get() {
    // keyProvider carries the EncryptedPrefs and is resolved on each call.
    return provideFeedRepository(module, keyProvider.get());
  }

}
