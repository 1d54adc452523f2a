/*
 * Wraps the exercise-video DAO of the Room database in suspend calls. The calls read all rows,
 * look a row up by numeric id or by exercise key, insert rows and delete all rows.
 */
package app.dao.entry

import database.DatabaseHolder
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase

class ExerciseRepository(database: AppRoomDatabase) : DatabaseHolder(database) {

    suspend fun getAll(): List<ExerciseDb> = database.exerciseVideoDao().getAll()

    suspend fun getById(id: Long): ExerciseDb? = database.exerciseVideoDao().findById(id)

    suspend fun findByKey(exerciseId: String): ExerciseDb? = database.exerciseVideoDao().findByExerciseId(exerciseId)

    /**
     * Issues one DAO insert call per video, in list order.
     */
    suspend fun insertAll(videos: List<ExerciseDb>) {
        videos.forEach { database.exerciseVideoDao().insert(it) }
    }

    suspend fun clearAll() {
        database.exerciseVideoDao().deleteAll()
    }
}
