/*
 * Builds PhotoFileManager from the Application through CoreModule.provideAppFileProvider, fetching
 * the Application only when get() is called.
 */
package app.di2;

import android.app.Application;

import app.storage.PhotoFileManager;

import javax.inject.Provider;

public final class NetworkMonitorFactory
    implements dagger.internal.Factory
{
  private final CoreModule coreModule;

  private final Provider<Application> application;

  public NetworkMonitorFactory(CoreModule coreModule,
      Provider<Application> applicationProvider) {
    this.coreModule = coreModule;
    this.application = applicationProvider;
  }

  public static  NetworkMonitorFactory create(CoreModule coreModule,
      Provider<Application> applicationProvider) {
    return new NetworkMonitorFactory(coreModule, applicationProvider);
  }

  public static PhotoFileManager provideNetworkMonitor(CoreModule instance,
      Application application) {
    // checkNotNullFromProvides throws NullPointerException if provideAppFileProvider returns null.
    return (PhotoFileManager) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppFileProvider(application));
  }

  @Override
  public PhotoFileManager get() {
    // Each call fetches the Application and invokes the module method again; no result is cached
    // here.
    return provideNetworkMonitor(coreModule, application.get());
  }
}
