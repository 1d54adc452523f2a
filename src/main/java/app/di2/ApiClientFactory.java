package app.di2;

import database.Migrations;

/**
 * Factory for Migrations from CoreModule.provideAppRoomMigration. It needs only the module and no
 * providers.
 */
public final class ApiClientFactory
    implements gb.d_2
{
  private final CoreModule coreModule;

  public ApiClientFactory(CoreModule coreModule) {
    this.coreModule = coreModule;
  }

  public static  ApiClientFactory create(CoreModule coreModule) {
    return new ApiClientFactory(coreModule);
  }

  public static Migrations provideApiClient(CoreModule instance) {
    return (Migrations) gb.g_2.e(instance.provideAppRoomMigration());
  }

  @Override
  public Migrations get() {
    return provideApiClient(coreModule);
  }
}
