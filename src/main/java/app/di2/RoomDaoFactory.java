/*
 * get() asks the database provider for an AppRoomDatabase and hands it to the static
 * provideRoomDao. That method runs the module method and rejects a null result. The constructor
 * and create only store the module and the provider, and no repository is cached here.
 */
package app.di2;

import app.dao.journey.HealthRecordRepository;

import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase;

import javax.inject.Provider;

/**
 * Factory for HealthRecordRepository, which RenmeNexModule.provideRenmeNexWorkoutRepository
 * builds from the Room database.
 */
public final class RoomDaoFactory
    implements dagger.internal.Factory
{
  private final RenmeNexModule renmeNexModule;

  /**
   * Left unresolved until get(), so creating the factory does not request the database.
   */
  private final Provider<AppRoomDatabase> database;

  public RoomDaoFactory(RenmeNexModule renmeNexModule,
      Provider<AppRoomDatabase> databaseProvider) {
    this.renmeNexModule = renmeNexModule;
    this.database = databaseProvider;
  }

  public static  RoomDaoFactory create(RenmeNexModule renmeNexModule,
      Provider<AppRoomDatabase> databaseProvider) {
    return new RoomDaoFactory(renmeNexModule, databaseProvider);
  }

  public static HealthRecordRepository provideRoomDao(RenmeNexModule instance,
      AppRoomDatabase database) {
    // Throws NullPointerException if the module returns null.
    return (HealthRecordRepository) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRenmeNexWorkoutRepository(database));
  }

  @Override
  public HealthRecordRepository get() {
    return provideRoomDao(renmeNexModule, database.get());
  }
}
