package app.dao.entry

import database.DatabaseHolder
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase

class ExerciseRepository(database: AppRoomDatabase) : DatabaseHolder(database) {

    /**
     * Each call goes through exerciseVideoDao; the repository adds no caching.
     */
    suspend fun getAll(): List<ExerciseVideo> = database.exerciseVideoDao().getAll()

    /**
     * Returns null when no row has this id.
     */
    suspend fun getById(id: Long): ExerciseVideo? = database.exerciseVideoDao().findById(id)

    suspend fun findByKey(exerciseId: String): ExerciseVideo? = database.exerciseVideoDao().findByExerciseId(exerciseId)

    /**
     * Issues one insert per video; an empty list makes no calls.
     */
    suspend fun insertAll(videos: List<ExerciseVideo>) {
        videos.forEach { database.exerciseVideoDao().insert(it) }
    }

    suspend fun clearAll() {
        database.exerciseVideoDao().deleteAll()
    }
}
