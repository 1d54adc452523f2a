/*
 * Turns an AppRandom into DemoContent: get() resolves randomProvider and passes the value through
 * provideConfig to the module.
 */
package app.di2;

import app.core.AppRandom;
import demo.DemoContent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DemoContent from RenmeNexModule.provideRenmeNexDemoHandler using AppRandom.
 * VideoLibraryFactory takes DemoContent as its last input.
 */
public final class ConfigFactory implements Factory {
  private final RenmeNexModule module;

  private final Provider<AppRandom> randomProvider;

  public ConfigFactory(RenmeNexModule module, Provider<AppRandom> randomProvider) {
    this.module = module;
    this.randomProvider = randomProvider;
  }

  public static ConfigFactory create(RenmeNexModule module, Provider<AppRandom> randomProvider) {
    return new ConfigFactory(module, randomProvider);
  }

  /**
   * The module receives the AppRandom unchanged. checkNotNullFromProvides rejects a null result
   * with NullPointerException.
   */
  public static DemoContent provideConfig(RenmeNexModule module, AppRandom random) {
    return Preconditions.checkNotNullFromProvides(module.provideRenmeNexDemoHandler(random));
  }

  @Override
  public DemoContent get() {
    // Each get() resolves randomProvider afresh, since this factory keeps no instance.
    return provideConfig(module, randomProvider.get());
  }

}
