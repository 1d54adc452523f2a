/*
 * Yields Debouncer values by passing a CoroutineScope from the injected provider into
 * AppModule.provideDebounceHelper and null-checking the result.
 */
package app.di2;

import app.core.Debouncer;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class DebouncerProviderFactory implements FactoryProvider<Debouncer> {
  private final AppModule component;

  /**
   * Source of the CoroutineScope handed to the module; get asks it once per call.
   */
  private final Provider<CoroutineScope> providerProvider;

  public DebouncerProviderFactory(AppModule component,
      Provider<CoroutineScope> providerProvider) {
    this.component = component;
    this.providerProvider = providerProvider;
  }

  public static DebouncerProviderFactory create(AppModule component,
      Provider<CoroutineScope> providerProvider) {
    return new DebouncerProviderFactory(component, providerProvider);
  }

  public static Debouncer provideInstance(AppModule component, CoroutineScope scope) {
    return Preconditions.checkNotNull(component.provideDebounceHelper(scope));
  }

  @Override
  public Debouncer get() {
    // The Debouncer receives whatever scope the provider returns at the moment of this call.
    return provideInstance(this.component, this.providerProvider.get());
  }
}
