/*
 * Builds Migrations from CoreModule.provideAppRoomMigration, which takes no inputs, so the factory
 * wraps only the module.
 */
package app.di2;

import database.Migrations;

public final class ApiClientFactory
    implements dagger.internal.Factory
{
  private final CoreModule coreModule;

  public ApiClientFactory(CoreModule coreModule) {
    this.coreModule = coreModule;
  }

  public static  ApiClientFactory create(CoreModule coreModule) {
    return new ApiClientFactory(coreModule);
  }

  public static Migrations provideApiClient(CoreModule instance) {
    // A null result from the module raises NullPointerException here rather than reaching the
    // caller.
    return (Migrations) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppRoomMigration());
  }

  @Override
  public Migrations get() {
    return provideApiClient(coreModule);
  }
}
