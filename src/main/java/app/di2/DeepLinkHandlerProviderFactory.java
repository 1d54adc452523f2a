/*
 * Supplies DeepLinkHandler values by forwarding the provided Application to
 * DeepLinkModule.provideDeepLinksManager; Preconditions.checkNotNull turns a null result into a
 * NullPointerException.
 */
package app.di2;

import android.app.Application;

import deeplink2.DeepLinkHandler;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeepLinkHandlerProviderFactory implements FactoryProvider<DeepLinkHandler> {
  /**
   * Module instance holding provideDeepLinksManager; the constructor and create accept it without
   * any checks.
   */
  private final DeepLinkModule component;

  private final Provider<Application> applicationProvider;

  public DeepLinkHandlerProviderFactory(DeepLinkModule component,
      Provider<Application> applicationProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
  }

  public static DeepLinkHandlerProviderFactory create(DeepLinkModule component,
      Provider<Application> applicationProvider) {
    return new DeepLinkHandlerProviderFactory(component, applicationProvider);
  }

  /**
   * Static path for a caller that already holds the Application.
   */
  public static DeepLinkHandler provideInstance(DeepLinkModule component, Application application) {
    return Preconditions.checkNotNull(component.provideDeepLinksManager(application));
  }

  @Override
  public DeepLinkHandler get() {
    // Each call obtains the Application from its provider before invoking the module.
    return provideInstance(this.component, this.applicationProvider.get());
  }
}
