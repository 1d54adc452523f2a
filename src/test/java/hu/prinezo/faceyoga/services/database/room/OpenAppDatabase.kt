package hu.prinezo.faceyoga.services.database.room

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import database.Migrations

/**
 * Opens the app's database as CoreModule.provideAppRoomDatabase builds it: file
 * "fy_room_database" with every step of Migrations. CoreModule joins the build with
 * app.security.KeyStoreCipher (network part); then this is CoreModule().provideAppRoomDatabase(app, Migrations()).
 */
fun openAppDatabase(app: Application): AppRoomDatabase {
    val migrations = Migrations()
    val steps = Migrations::class.java.declaredFields
        .map { it.isAccessible = true; it.get(migrations) }
        .filterIsInstance<Migration>()
    return Room.databaseBuilder(app, AppRoomDatabase::class.java, "fy_room_database")
        .addMigrations(*steps.toTypedArray())
        .build()
}
