/*
 * Supplies PurchaseManager values by passing the provided Application to
 * PremiumModule.providePurchaseManager and rejecting a null result.
 */
package app.di2;

import android.app.Application;

import app.purchase.PurchaseManager;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseManagerProviderFactory implements FactoryProvider<PurchaseManager> {
  private final PremiumModule component;

  private final Provider<Application> applicationProvider;

  /**
   * Stores references only.
   */
  public PurchaseManagerProviderFactory(PremiumModule component,
      Provider<Application> applicationProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
  }

  public static PurchaseManagerProviderFactory create(PremiumModule component,
      Provider<Application> applicationProvider) {
    return new PurchaseManagerProviderFactory(component, applicationProvider);
  }

  /**
   * Throws NullPointerException if providePurchaseManager returns null. Any exception from the
   * module passes through uncaught.
   */
  public static PurchaseManager provideInstance(PremiumModule component, Application application) {
    return Preconditions.checkNotNull(component.providePurchaseManager(application));
  }

  @Override
  public PurchaseManager get() {
    // The Application is fetched from its provider on every call and then handed to the module.
    return provideInstance(this.component, this.applicationProvider.get());
  }
}
