/*
 * Produces DeviceInfo values by passing the provided Application to AppModule.provideDeviceHelper;
 * a null result throws NullPointerException from Preconditions.checkNotNull.
 */
package app.di2;

import android.app.Application;

import app.core.DeviceInfo;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceInfoProviderFactory implements FactoryProvider<DeviceInfo> {
  private final AppModule component;

  private final Provider<Application> applicationProvider;

  public DeviceInfoProviderFactory(AppModule component,
      Provider<Application> applicationProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
  }

  public static DeviceInfoProviderFactory create(AppModule component,
      Provider<Application> applicationProvider) {
    return new DeviceInfoProviderFactory(component, applicationProvider);
  }

  /**
   * Used both by get and by any caller holding an Application directly, so neither route can
   * bypass the null check.
   */
  public static DeviceInfo provideInstance(AppModule component, Application application) {
    return Preconditions.checkNotNull(component.provideDeviceHelper(application));
  }

  @Override
  public DeviceInfo get() {
    // Nothing is cached: repeated calls repeat the module call.
    return provideInstance(this.component, this.applicationProvider.get());
  }
}
