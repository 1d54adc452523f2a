/*
 * Creates EmailAuthService values from an Application and a NetworkHandler, which are taken from
 * providers and passed to UserModule.provideEmailCredentialsHandler; null results are rejected.
 */
package app.di2;

import android.app.Application;

import app.auth.EmailAuthService;
import app.network.NetworkHandler;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailAuthServiceProviderFactory implements FactoryProvider<EmailAuthService> {
  private final UserModule component;

  private final Provider<Application> applicationProvider;

  private final Provider<NetworkHandler> networkHandlerProvider;

  /**
   * Stores the module and both providers without resolving them, so no dependency is touched
   * before get.
   */
  public EmailAuthServiceProviderFactory(UserModule component,
      Provider<Application> applicationProvider, Provider<NetworkHandler> networkHandlerProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.networkHandlerProvider = networkHandlerProvider;
  }

  public static EmailAuthServiceProviderFactory create(UserModule component,
      Provider<Application> applicationProvider, Provider<NetworkHandler> networkHandlerProvider) {
    return new EmailAuthServiceProviderFactory(component, applicationProvider, networkHandlerProvider);
  }

  /**
   * Argument order is application then networkHandler, matching the module method.
   * NullPointerException is thrown if the module returns null.
   */
  public static EmailAuthService provideInstance(UserModule component, Application application,
      NetworkHandler networkHandler) {
    return Preconditions.checkNotNull(component.provideEmailCredentialsHandler(application, networkHandler));
  }

  @Override
  public EmailAuthService get() {
    // Application is resolved before NetworkHandler, and if the first lookup throws, the second
    // never runs.
    return provideInstance(this.component, this.applicationProvider.get(), this.networkHandlerProvider.get());
  }
}
