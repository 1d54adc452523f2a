/*
 * Produces a UserViewModel from an AppRoomDatabase, EncryptedPrefs and a Debouncer through
 * UserModule.provideUserRepository. The constructor and create only keep the module and the
 * providers. get() resolves the three providers in order and passes their values to the static
 * provideLocalDatabase. ContentRepositoryFactory and ProgressRepositoryFactory both take a
 * UserViewModel as an input.
 */
package app.di2;

import app.core.Debouncer;
import app.dao.workout.UserViewModel;
import app.prefs.EncryptedPrefs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase;

import javax.inject.Provider;

public final class LocalDatabaseFactory implements Factory {
  private final UserModule module;

  private final Provider<AppRoomDatabase> databaseProvider;

  /**
   * keyProvider supplies the EncryptedPrefs and helperProvider the Debouncer; these are the second
   * and third arguments to the module.
   */
  private final Provider<EncryptedPrefs> keyProvider;

  private final Provider<Debouncer> helperProvider;

  public LocalDatabaseFactory(UserModule module, Provider<AppRoomDatabase> databaseProvider,
      Provider<EncryptedPrefs> keyProvider, Provider<Debouncer> helperProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.keyProvider = keyProvider;
    this.helperProvider = helperProvider;
  }

  public static LocalDatabaseFactory create(UserModule module,
      Provider<AppRoomDatabase> databaseProvider, Provider<EncryptedPrefs> keyProvider,
      Provider<Debouncer> helperProvider) {
    return new LocalDatabaseFactory(module, databaseProvider, keyProvider, helperProvider);
  }

  /**
   * Argument order must match provideUserRepository(db, preferences, helper), and the result
   * passes through Preconditions.checkNotNullFromProvides.
   */
  public static UserViewModel provideLocalDatabase(UserModule module, AppRoomDatabase db,
      EncryptedPrefs preferences, Debouncer helper) {
    return Preconditions.checkNotNullFromProvides(module.provideUserRepository(db, preferences, helper));
  }

  @Override
  public UserViewModel get() {
    // Each call resolves all three providers again, and nothing is stored between calls.
    return provideLocalDatabase(module, databaseProvider.get(), keyProvider.get(), helperProvider.get());
  }

}
