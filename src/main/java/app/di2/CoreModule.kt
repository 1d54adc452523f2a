package app.di2

import android.app.Application
import app.prefs.EncryptedPrefs
import app.photocache.PhotoFileScanner
import app.security.KeyStoreCipher
import app.storage.PhotoFileManager
import androidx.room.Room
import dagger.Module
import dagger.Provides
import database.Migrations
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase

@Module
class CoreModule {

    @Provides
    fun provideAppRoomMigration(): Migrations {
        return Migrations()
    }

    /**
     * Unscoped, so each injection point opens its own RoomDatabase instance over the same file.
     */
    @Provides
    fun provideAppRoomDatabase(
        app: Application,
        appRoomMigration: Migrations
    ): AppRoomDatabase {
        // The name fixes which file on the device holds the data. Changing it would open an empty
        // database and leave the old file untouched.
        return Room.databaseBuilder(
            app,
            AppRoomDatabase::class.java,
            "fy_room_database"
        )
            .addMigrations(
                appRoomMigration.getMigration1To2(),
                appRoomMigration.getMigration2To3(),
                appRoomMigration.getMigration3To4(),
                appRoomMigration.getMigration4To5(),
                appRoomMigration.getMigration5To6(),
                appRoomMigration.getMigration6To7(),
                appRoomMigration.getMigration7To8(),
                appRoomMigration.getMigration8To9(),
                appRoomMigration.getMigration9To10(),
                appRoomMigration.getMigration10To11(),
                appRoomMigration.getMigration11To12(),
                appRoomMigration.getMigration12To13(),
                appRoomMigration.getMigration13To14(),
                appRoomMigration.getMigration14To15(),
                appRoomMigration.getMigration15To16(),
                appRoomMigration.getMigration16To17(),
                appRoomMigration.getMigration17To18(),
                appRoomMigration.getMigration18To19(),
                appRoomMigration.getMigration19To20(),
                appRoomMigration.getMigration20To21(),
                appRoomMigration.getMigration21To22(),
                appRoomMigration.getMigration22To23(),
                appRoomMigration.getMigration23To24()
            )
            .build()
    }

    @Provides
    fun provideAppFileProvider(
        app: Application
    ): PhotoFileManager{
        return PhotoFileManager(
            app
        )
    }

    @Provides
    fun providePictureLoader(
        appFileProvider: PhotoFileManager
    ): PhotoFileScanner {
        return PhotoFileScanner(
            appFileProvider
        )
    }

    /**
     * Every EncryptedPrefs consumer in these modules depends on the KeyStoreCipher binding through
     * this provider.
     */
    @Provides
    fun provideSharedPreferencesStore(
        app: Application,
        encryptionHandler: KeyStoreCipher
    ): EncryptedPrefs {
        return EncryptedPrefs(
            app,
            encryptionHandler
        )
    }

}
