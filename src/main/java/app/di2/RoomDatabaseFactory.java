/*
 * Supplies AppRoomDatabase by passing the Application and the Migrations from its providers to
 * CoreModule.provideAppRoomDatabase. get() resolves both providers each time it runs, and this
 * factory caches nothing, so repeated calls reach the module method repeatedly.
 */
package app.di2;

import android.app.Application;

import database.Migrations;

import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase;

import javax.inject.Provider;

public final class RoomDatabaseFactory
    implements dagger.internal.Factory
{
  private final CoreModule coreModule;

  private final Provider<Application> application;

  /**
   * Migrations is requested only inside get(), together with the Application.
   */
  private final Provider<Migrations> migrations;

  public RoomDatabaseFactory(CoreModule coreModule,
      Provider<Application> applicationProvider, Provider<Migrations> migrationsProvider) {
    this.coreModule = coreModule;
    this.application = applicationProvider;
    this.migrations = migrationsProvider;
  }

  public static  RoomDatabaseFactory create(CoreModule coreModule,
      Provider<Application> applicationProvider, Provider<Migrations> migrationsProvider) {
    return new RoomDatabaseFactory(coreModule, applicationProvider, migrationsProvider);
  }

  public static AppRoomDatabase provideRoomDatabase(CoreModule instance,
      Application application, Migrations migrations) {
    // A null database from the module raises NullPointerException here.
    return (AppRoomDatabase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppRoomDatabase(application, migrations));
  }

  @Override
  public AppRoomDatabase get() {
    return provideRoomDatabase(coreModule, application.get(), migrations.get());
  }
}
