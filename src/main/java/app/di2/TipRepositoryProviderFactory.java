/*
 * Supplies TipRepository values by passing a TipViewModel from its provider to
 * ContentModule.provideTipsManager and rejecting a null result.
 */
package app.di2;

import app.tip.TipViewModel;
import app.tips3.TipRepository;
import di.provider.FactoryProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TipRepositoryProviderFactory implements FactoryProvider<TipRepository> {
  private final ContentModule component;

  /**
   * Queried only inside get, never at construction.
   */
  private final Provider<TipViewModel> tipViewModelProvider;

  public TipRepositoryProviderFactory(ContentModule component,
      Provider<TipViewModel> tipViewModelProvider) {
    this.component = component;
    this.tipViewModelProvider = tipViewModelProvider;
  }

  public static TipRepositoryProviderFactory create(ContentModule component,
      Provider<TipViewModel> tipViewModelProvider) {
    return new TipRepositoryProviderFactory(component, tipViewModelProvider);
  }

  /**
   * Static path shared with get; NullPointerException is thrown if provideTipsManager returns
   * null.
   */
  public static TipRepository provideInstance(ContentModule component, TipViewModel tipViewModel) {
    return Preconditions.checkNotNull(component.provideTipsManager(tipViewModel));
  }

  @Override
  public TipRepository get() {
    // The TipViewModel is looked up afresh on every call before the module is invoked.
    return provideInstance(this.component, this.tipViewModelProvider.get());
  }
}
