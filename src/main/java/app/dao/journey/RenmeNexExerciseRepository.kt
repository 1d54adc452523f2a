package app.dao.journey

import database.DatabaseHolder
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase

class RenmeNexExerciseRepository(db: AppRoomDatabase) : DatabaseHolder(db) {

    suspend fun clearExerciseLogs() {
        db.exerciseDao().deleteAll()
    }

    suspend fun getExerciseLogsBetween(start: Long, end: Long) =
        db.exerciseDao().getBetween(start, end)

    /**
     * Returns only rows not yet uploaded.
     */
    suspend fun getAllExerciseLogs() =
        db.exerciseDao().getNotUploaded()

    /**
     * The id is stored as text, keyed by the current time and not yet uploaded.
     */
    suspend fun logExercise(exerciseId: Long) {
        db.exerciseDao().insert(
            RenmeNexExercise(System.currentTimeMillis(), exerciseId.toString(), false)
        )
    }

    suspend fun deleteExerciseLogs(list: List<RenmeNexExercise>) {
        db.exerciseDao().markUploaded(list)
    }

    /**
     * Each row is a separate insert, so rows before a failing one stay stored.
     */
    suspend fun insertExerciseLogs(list: List<RenmeNexExercise>) {
        list.forEach {
            db.exerciseDao().insert(it)
        }
    }
}
