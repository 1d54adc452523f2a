/*
 * Wraps exerciseDao for exercise logs: recording one now, bulk inserting, reading logs not yet
 * uploaded or within a range, marking logs uploaded by id and clearing all.
 */
package app.dao.journey

import database.DatabaseHolder
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase

class RenmeNexExerciseRepository(db: AppRoomDatabase) : DatabaseHolder(db) {

    suspend fun clearExerciseLogs() {
        database.exerciseDao().deleteAll()
    }

    suspend fun getExerciseLogsBetween(start: Long, end: Long) =
        database.exerciseDao().getBetween(start, end)

    suspend fun getAllExerciseLogs() =
        database.exerciseDao().getNotUploaded()

    /**
     * Keys the row by the current time in ms, stores the id as text and marks it not uploaded; for
     * example, id 42 at 1000 ms becomes (1000, "42", false).
     */
    suspend fun logExercise(exerciseId: Long) {
        database.exerciseDao().insert(
            RenmeNexExercise(System.currentTimeMillis(), exerciseId.toString(), false)
        )
    }

    suspend fun markExerciseLogsUploaded(list: List<Long>) {
        database.exerciseDao().markUploaded(list)
    }

    suspend fun insertExerciseLogs(list: List<RenmeNexExercise>) {
        list.forEach {
            database.exerciseDao().insert(it)
        }
    }
}
