/*
 * Wraps the exercise history DAO of the held database, and every method forwards to one or more
 * DAO calls. loadAll, countAll and insertAll forward to getDeleted, getNotUploaded and
 * markUploaded respectively.
 */
package app.dao.exercise

import database.DatabaseHolder
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase

class ExerciseHistoryRepository(database: AppRoomDatabase) : DatabaseHolder(database) {

    suspend fun deleteAll() {
        database.exerciseHistoryDao().deleteAll()
    }

    suspend fun deleteByImagePath(path: String) {
        database.exerciseHistoryDao().markDeletedByPath(path)
    }

    suspend fun findInRange(startTimestamp: Long, endTimestamp: Long) = database.exerciseHistoryDao().getPicturesBetween(startTimestamp, endTimestamp)

    suspend fun loadAll() = database.exerciseHistoryDao().getDeleted()

    suspend fun countAll() = database.exerciseHistoryDao().getNotUploaded()

    /**
     * Marks the timestamps through insertAll first, then deletes the entries with those same
     * timestamps.
     */
    suspend fun replaceAll(all: List<Long>) {
        insertAll(all)
        database.exerciseHistoryDao().deleteByTimestamps(all)
    }

    suspend fun insertAll(all: List<Long>) {
        database.exerciseHistoryDao().markUploaded(all)
    }

    suspend fun addEntry(absolutePath: String) {
        // Stamps the entry with the current wall-clock millis and leaves it unflagged, with
        // archived at its default.
        insert(ExerciseHistoryEntry(System.currentTimeMillis(), absolutePath, false))
    }

    suspend fun insert(entry: ExerciseHistoryEntry) {
        database.exerciseHistoryDao().insert(entry)
    }

    suspend fun addAll(entries: List<ExerciseHistoryEntry>) = entries.forEach { insert(it) }
}
