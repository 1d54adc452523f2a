/*
 * Same shape as the exercise log store, but for workout entries: range reads, clearing, and upload
 * tracking by Long keys.
 */
package app.dao.journey

/**
 * Workout log rows.
 */
interface WorkoutDao {

    suspend fun insert(renmeNexWorkout: RenmeNexWorkout)

    suspend fun getBetween(startTimestamp: Long, endTimestamp: Long): List<RenmeNexWorkout>

    suspend fun deleteAll()

    suspend fun getNotUploaded(): List<RenmeNexWorkout>

    suspend fun markUploaded(list: List<Long>)
}
