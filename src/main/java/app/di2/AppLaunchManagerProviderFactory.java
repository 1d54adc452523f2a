/*
 * Assembles an AppLaunchManager from six dependencies pulled from providers, leaving the
 * construction itself to AppModule.provideAppLaunchManager. The constructor and create only keep
 * references, and each get asks every provider once. The shared static provideInstance applies the
 * null check, so the module method must not return null.
 */
package app.di2;

import deeplink2.DeepLinkHandler;
import app.launch.LaunchCounter;
import app.notifications.NotificationHelper;
import app.rating.RatingManager;
import app.subscription.SubscriptionViewModel;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;
import app.launch.AppLaunchManager;
import timing.AppTimingNotificationManager;

import javax.inject.Provider;

public final class AppLaunchManagerProviderFactory implements FactoryProvider<AppLaunchManager> {
  /**
   * Module instance that performs the construction; every get call reuses it.
   */
  private final AppModule component;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<AppTimingNotificationManager> appTimingNotificationManagerProvider;

  private final Provider<LaunchCounter> launchCounterProvider;

  private final Provider<RatingManager> ratingManagerProvider;

  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  private final Provider<SubscriptionViewModel> subscriptionViewModelProvider;

  /**
   * Keeps the providers unevaluated, so a dependency that is expensive or not yet ready is not
   * touched when the factory itself is built.
   */
  public AppLaunchManagerProviderFactory(AppModule component,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AppTimingNotificationManager> appTimingNotificationManagerProvider,
      Provider<LaunchCounter> launchCounterProvider,
      Provider<RatingManager> ratingManagerProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<SubscriptionViewModel> subscriptionViewModelProvider) {
    this.component = component;
    this.notificationHelperProvider = notificationHelperProvider;
    this.appTimingNotificationManagerProvider = appTimingNotificationManagerProvider;
    this.launchCounterProvider = launchCounterProvider;
    this.ratingManagerProvider = ratingManagerProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.subscriptionViewModelProvider = subscriptionViewModelProvider;
  }

  /**
   * Static factory that is equivalent to calling the constructor with the same seven arguments.
   */
  public static AppLaunchManagerProviderFactory create(AppModule component,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AppTimingNotificationManager> appTimingNotificationManagerProvider,
      Provider<LaunchCounter> launchCounterProvider,
      Provider<RatingManager> ratingManagerProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<SubscriptionViewModel> subscriptionViewModelProvider) {
    return new AppLaunchManagerProviderFactory(component, notificationHelperProvider, appTimingNotificationManagerProvider, launchCounterProvider, ratingManagerProvider, deepLinkHandlerProvider, subscriptionViewModelProvider);
  }

  /**
   * Parameter order mirrors provideAppLaunchManager: notification helper, timing manager, launch
   * counter, rating manager, deep link handler, subscription view model. A null return from the
   * module raises NullPointerException.
   */
  public static AppLaunchManager provideInstance(AppModule component,
      NotificationHelper notificationHelper, AppTimingNotificationManager appTimingNotificationManager,
      LaunchCounter launchCounter, RatingManager ratingManager, DeepLinkHandler deepLinkHandler,
      SubscriptionViewModel subscriptionViewModel) {
    return Preconditions.checkNotNull(component.provideAppLaunchManager(notificationHelper, appTimingNotificationManager, launchCounter, ratingManager, deepLinkHandler, subscriptionViewModel));
  }

  @Override
  public AppLaunchManager get() {
    // Providers are called left to right in the same order as the module parameters. An exception
    // from any one stops the remaining lookups and skips the module call.
    return provideInstance(this.component, this.notificationHelperProvider.get(), this.appTimingNotificationManagerProvider.get(), this.launchCounterProvider.get(), this.ratingManagerProvider.get(), this.deepLinkHandlerProvider.get(), this.subscriptionViewModelProvider.get());
  }
}
