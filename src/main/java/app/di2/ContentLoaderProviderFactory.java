/*
 * Creates ContentLoader values from an Application and a DeviceInfo, each taken from its own
 * provider, through AppModule.provideAssetStreamHelper; null results are rejected.
 */
package app.di2;

import android.app.Application;

import app.content2.ContentLoader;
import app.core.DeviceInfo;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentLoaderProviderFactory implements FactoryProvider<ContentLoader> {
  private final AppModule component;

  private final Provider<Application> applicationProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Only stores references; neither provider is queried until get.
   */
  public ContentLoaderProviderFactory(AppModule component, Provider<Application> applicationProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static ContentLoaderProviderFactory create(AppModule component,
      Provider<Application> applicationProvider, Provider<DeviceInfo> deviceInfoProvider) {
    return new ContentLoaderProviderFactory(component, applicationProvider, deviceInfoProvider);
  }

  /**
   * Arguments go to provideAssetStreamHelper in the order application, deviceInfo, and a null
   * return throws NullPointerException.
   */
  public static ContentLoader provideInstance(AppModule component, Application application,
      DeviceInfo deviceInfo) {
    return Preconditions.checkNotNull(component.provideAssetStreamHelper(application, deviceInfo));
  }

  @Override
  public ContentLoader get() {
    // Java's left-to-right argument evaluation means the Application provider is queried before
    // the DeviceInfo provider.
    return provideInstance(this.component, this.applicationProvider.get(), this.deviceInfoProvider.get());
  }
}
