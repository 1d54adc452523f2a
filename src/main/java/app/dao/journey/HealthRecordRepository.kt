/*
 * Wraps the Room database's workoutDao for health records: saving RenmeNexWorkout lists, reading
 * records not yet uploaded or within a start–end range, marking records uploaded by id and
 * deleting all.
 */
package app.dao.journey

import database.DatabaseHolder
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase

class HealthRecordRepository(db: AppRoomDatabase) : DatabaseHolder(db) {

    suspend fun clearHealthRecords() {
        database.workoutDao().deleteAll()
    }

    suspend fun getAllHealthRecords() =
        database.workoutDao().getNotUploaded()

    suspend fun getHealthRecordsBetween(start: Long, end: Long) =
        database.workoutDao().getBetween(start, end)

    suspend fun markHealthRecordsUploaded(list: List<Long>) {
        database.workoutDao().markUploaded(list)
    }

    suspend fun saveHealthRecords(list: List<RenmeNexWorkout>) {
        list.forEach {
            database.workoutDao().insert(it)
        }
    }
}
