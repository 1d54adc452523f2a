/*
 * Builds PhotoFileScanner by passing the PhotoFileManager from its provider to
 * CoreModule.providePictureLoader whenever get() is called.
 */
package app.di2;

import app.storage.PhotoFileManager;
import app.photocache.PhotoFileScanner;

import javax.inject.Provider;

public final class CacheFactory
    implements dagger.internal.Factory
{
  private final CoreModule coreModule;

  private final Provider<PhotoFileManager> photoFileManager;

  public CacheFactory(CoreModule coreModule,
      Provider<PhotoFileManager> photoFileManagerProvider) {
    this.coreModule = coreModule;
    this.photoFileManager = photoFileManagerProvider;
  }

  public static  CacheFactory create(CoreModule coreModule,
      Provider<PhotoFileManager> photoFileManagerProvider) {
    return new CacheFactory(coreModule, photoFileManagerProvider);
  }

  public static PhotoFileScanner provideCache(CoreModule instance,
      PhotoFileManager photoFileManager) {
    // A null from providePictureLoader becomes a NullPointerException here.
    return (PhotoFileScanner) dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePictureLoader(photoFileManager));
  }

  @Override
  public PhotoFileScanner get() {
    // The PhotoFileManager is fetched from its provider on each call, so each scanner gets
    // whatever instance that provider returns at that moment.
    return provideCache(coreModule, photoFileManager.get());
  }
}
