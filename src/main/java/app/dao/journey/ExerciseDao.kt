/*
 * Suspending store of exercise log entries: read them by timestamp range, list those not yet
 * uploaded, then mark them uploaded by Long keys.
 */
package app.dao.journey

/**
 * Exercise log rows.
 */
interface ExerciseDao {

    suspend fun insert(renmeNexExercise: RenmeNexExercise)

    suspend fun getBetween(startTimestamp: Long, endTimestamp: Long): List<RenmeNexExercise>

    suspend fun deleteAll()

    suspend fun getNotUploaded(): List<RenmeNexExercise>

    suspend fun markUploaded(list: List<Long>)
}
