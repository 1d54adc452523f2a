/*
 * Hands out AppRandom values produced by the stored AppModule's provideClockHelper, which takes no
 * arguments; a null result throws NullPointerException.
 */
package app.di2;

import app.core.AppRandom;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

public final class AppRandomProviderFactory implements FactoryProvider<AppRandom> {
  private final AppModule component;

  public AppRandomProviderFactory(AppModule component) {
    this.component = component;
  }

  public static AppRandomProviderFactory create(AppModule component) {
    return new AppRandomProviderFactory(component);
  }

  public static AppRandom provideInstance(AppModule component) {
    return Preconditions.checkNotNull(component.provideClockHelper());
  }

  @Override
  public AppRandom get() {
    // There are no dependencies to resolve, so get calls straight into provideInstance.
    return provideInstance(this.component);
  }
}
