/*
 * Builds a RequestHeaderInterceptor from an AuthTokenStore, a UserViewModel and a DeviceInfo
 * through NetworkModule.provideHeaderInterceptor. The three inputs come from providers that are
 * stored at construction and resolved in that order on each get. A null module result throws
 * NullPointerException.
 */
package app.di2;

import app.core.DeviceInfo;
import app.dao.workout.AuthTokenStore;
import app.dao.workout.UserViewModel;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;
import net.landevex.RequestHeaderInterceptor;

import javax.inject.Provider;

public final class RequestHeaderInterceptorProviderFactory implements FactoryProvider<RequestHeaderInterceptor> {
  private final NetworkModule component;

  /**
   * Holds the same AuthTokenStore type that AuthTokenStoreProviderFactory produces from
   * UserModule.
   */
  private final Provider<AuthTokenStore> authTokenStoreProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public RequestHeaderInterceptorProviderFactory(NetworkModule component,
      Provider<AuthTokenStore> authTokenStoreProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.component = component;
    this.authTokenStoreProvider = authTokenStoreProvider;
    this.userViewModelProvider = userViewModelProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static RequestHeaderInterceptorProviderFactory create(NetworkModule component,
      Provider<AuthTokenStore> authTokenStoreProvider,
      Provider<UserViewModel> userViewModelProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new RequestHeaderInterceptorProviderFactory(component, authTokenStoreProvider, userViewModelProvider, deviceInfoProvider);
  }

  /**
   * Static path for callers that hold all three inputs; the order authTokenStore, userViewModel,
   * deviceInfo matches the module method.
   */
  public static RequestHeaderInterceptor provideInstance(NetworkModule component,
      AuthTokenStore authTokenStore, UserViewModel userViewModel, DeviceInfo deviceInfo) {
    return Preconditions.checkNotNull(component.provideHeaderInterceptor(authTokenStore, userViewModel, deviceInfo));
  }

  @Override
  public RequestHeaderInterceptor get() {
    // Each call repeats all three lookups and the module call, so this class never reuses an
    // interceptor.
    return provideInstance(this.component, this.authTokenStoreProvider.get(), this.userViewModelProvider.get(), this.deviceInfoProvider.get());
  }
}
