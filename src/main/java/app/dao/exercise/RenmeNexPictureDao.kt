/*
 * Suspending access to stored progress-picture entries: read them by date range, insert them, and
 * flag them uploaded or deleted, addressing rows by timestamp or by image path.
 */
package app.dao.exercise

interface RenmeNexPictureDao {

    suspend fun getPicturesBetween(startDate: Long, endDate: Long): List<ExerciseHistoryEntry>

    /**
     * Deletes the pictures with the given timestamps.
     */
    suspend fun deleteByTimestamps(timestamps: List<Long>)

    suspend fun getNotUploaded(): List<ExerciseHistoryEntry>

    suspend fun insert(exerciseHistory: ExerciseHistoryEntry)

    suspend fun markUploaded(timestamps: List<Long>)

    suspend fun getDeleted(): List<ExerciseHistoryEntry>

    suspend fun markDeletedByPath(imagePath: String)

    suspend fun deleteAll()
}
