/*
 * Supplies SubscriptionViewModel to the Dagger graph from four dependencies. get() resolves the
 * Application, PurchaseManager, PremiumAdManager and AccountManager providers and hands them, in
 * that order, to PremiumModule.providePremiumManager via provideMedia. Each dependency is whatever
 * its provider returns at the moment get() runs. create and the constructor only keep references.
 */
package app.di2;

import android.app.Application;

import account.AccountManager;
import app.premium4.PremiumAdManager;
import app.purchase.PurchaseManager;
import app.subscription.SubscriptionViewModel;

import javax.inject.Provider;

public final class MediaFactory
    implements dagger.internal.Factory
{
  private final PremiumModule premiumModule;

  private final Provider<Application> application;

  private final Provider<PurchaseManager> purchaseManager;

  /**
   * Held as a provider rather than an instance, so a PremiumAdManager is requested only when a
   * SubscriptionViewModel is built.
   */
  private final Provider<PremiumAdManager> premiumAdManager;

  private final Provider<AccountManager> accountManager;

  public MediaFactory(PremiumModule premiumModule, Provider<Application> applicationProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<PremiumAdManager> premiumAdManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.premiumModule = premiumModule;
    this.application = applicationProvider;
    this.purchaseManager = purchaseManagerProvider;
    this.premiumAdManager = premiumAdManagerProvider;
    this.accountManager = accountManagerProvider;
  }

  public static  MediaFactory create(PremiumModule premiumModule,
      Provider<Application> applicationProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<PremiumAdManager> premiumAdManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new MediaFactory(premiumModule, applicationProvider, purchaseManagerProvider, premiumAdManagerProvider, accountManagerProvider);
  }

  public static SubscriptionViewModel provideMedia(PremiumModule instance, Application application,
      PurchaseManager purchaseManager, PremiumAdManager premiumAdManager,
      AccountManager accountManager) {
    // A null from providePremiumManager raises NullPointerException here.
    return (SubscriptionViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePremiumManager(application, purchaseManager, premiumAdManager, accountManager));
  }

  @Override
  public SubscriptionViewModel get() {
    // Java evaluates the four get() calls left to right, so a failing provider prevents the later
    // ones from being asked.
    return provideMedia(premiumModule, application.get(), purchaseManager.get(), premiumAdManager.get(), accountManager.get());
  }
}
