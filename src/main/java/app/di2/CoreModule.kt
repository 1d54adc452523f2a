/*
 * Provides the app's storage foundations: a single Room database upgraded through a chain of
 * migrations, the encrypted preferences store, and photo file helpers in which the scanner wraps a
 * file manager. Every binding except the database is unscoped, so each injection point gets a
 * fresh instance, while every repository elsewhere built from AppRoomDatabase shares the one
 * database.
 */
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
import javax.inject.Singleton

@Module
class CoreModule {

    @Provides
    fun provideAppRoomMigration(): Migrations {
        return Migrations()
    }

    /**
     * Singleton: the app component keeps one RoomDatabase instance over the file for the app.
     */
    @Provides
    @Singleton
    fun provideAppRoomDatabase(
        app: Application,
        appRoomMigration: Migrations
    ): AppRoomDatabase {
        return Room.databaseBuilder(
            app,
            AppRoomDatabase::class.java,
            "fy_room_database"
        )
            .addMigrations(
                appRoomMigration.migration1To2,
                appRoomMigration.migration2To3,
                appRoomMigration.migration3To4,
                appRoomMigration.migration4To5,
                appRoomMigration.migration5To6,
                appRoomMigration.migration6To7,
                appRoomMigration.migration7To8,
                appRoomMigration.migration8To9,
                appRoomMigration.migration9To10,
                appRoomMigration.migration10To11,
                appRoomMigration.migration11To12,
                appRoomMigration.migration12To13,
                appRoomMigration.migration13To14,
                appRoomMigration.migration14To15,
                appRoomMigration.migration15To16,
                appRoomMigration.migration16To17,
                appRoomMigration.migration17To18,
                appRoomMigration.migration18To19,
                appRoomMigration.migration19To20,
                appRoomMigration.migration20To21,
                appRoomMigration.migration21To22,
                appRoomMigration.migration22To23,
                appRoomMigration.migration23To24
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
     * The encrypted preferences take the KeyStoreCipher, and a new store is built for each
     * injection point.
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
