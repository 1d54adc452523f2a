/*
 * Creates FileManager values by passing an Application and a PhotoFileManager from their providers
 * to FileModule.provideFileManager, and rejects null results with Preconditions.checkNotNull.
 */
package app.di2;

import android.app.Application;

import app.storage.PhotoFileManager;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;
import app.files.FileManager;

import javax.inject.Provider;

public final class FileManagerProviderFactory implements FactoryProvider<FileManager> {
  private final FileModule component;

  private final Provider<Application> applicationProvider;

  private final Provider<PhotoFileManager> photoFileManagerProvider;

  /**
   * Stores references only, so no provider is resolved while the factory is built.
   */
  public FileManagerProviderFactory(FileModule component, Provider<Application> applicationProvider,
      Provider<PhotoFileManager> photoFileManagerProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.photoFileManagerProvider = photoFileManagerProvider;
  }

  public static FileManagerProviderFactory create(FileModule component,
      Provider<Application> applicationProvider,
      Provider<PhotoFileManager> photoFileManagerProvider) {
    return new FileManagerProviderFactory(component, applicationProvider, photoFileManagerProvider);
  }

  /**
   * The argument order, application then photoFileManager, matches the module method. A null
   * return throws NullPointerException.
   */
  public static FileManager provideInstance(FileModule component, Application application,
      PhotoFileManager photoFileManager) {
    return Preconditions.checkNotNull(component.provideFileManager(application, photoFileManager));
  }

  @Override
  public FileManager get() {
    // Application is resolved first, then PhotoFileManager. A failure in the first lookup skips
    // the second and the module call.
    return provideInstance(this.component, this.applicationProvider.get(), this.photoFileManagerProvider.get());
  }
}
