/*
 * Turns AppModule.provideReviewManager into a provider. create stores the module and an
 * Application provider, and each get fetches the Application and calls the module method again, so
 * every get is a fresh module call; AppComponent wraps this factory in DoubleCheck.
 */
package app.di2;

import android.app.Application;
import com.google.android.play.core.review.ReviewManager;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Play review ReviewManager from AppModule.provideReviewManager.
 */
public final class ReviewManagerProviderFactory implements FactoryProvider<ReviewManager> {
  private final AppModule component;

  private final Provider<Application> applicationProvider;

  public ReviewManagerProviderFactory(AppModule component, Provider<Application> applicationProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
  }

  public static ReviewManagerProviderFactory create(AppModule component,
      Provider<Application> applicationProvider) {
    return new ReviewManagerProviderFactory(component, applicationProvider);
  }

  public static ReviewManager provideInstance(AppModule component, Application application) {
    // checkNotNull throws NullPointerException when the module returns null, so get never yields
    // null.
    return Preconditions.checkNotNull(component.provideReviewManager(application));
  }

  @Override
  public ReviewManager get() {
    return provideInstance(this.component, this.applicationProvider.get());
  }
}
