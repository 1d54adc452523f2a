/*
 * Base type that gives each subclass the shared AppRoomDatabase as a protected field.
 */
package database

import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase

abstract class DatabaseHolder(protected val database: AppRoomDatabase)
