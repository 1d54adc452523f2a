package history

import android.app.Application
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

/**
 * Counts the legacy log entries (table EntryDb of the app database, written before the RenmeNex
 * tables) that fall in a time range. Read-only; no database file means no entries.
 */
class WeekDataHelper(private val app: Application) {

    fun countExercisesBetween(start: Long, end: Long): Int = countBetween(TYPE_EXERCISE, start, end)

    fun countWorkoutsBetween(start: Long, end: Long): Int = countBetween(TYPE_WORKOUT, start, end)

    /** Both bounds are inclusive. */
    private fun countBetween(type: String, start: Long, end: Long): Int {
        val file = app.getDatabasePath(DATABASE_NAME)
        if (!file.exists()) return 0
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            DatabaseUtils.longForQuery(
                db,
                "SELECT COUNT(*) FROM EntryDb WHERE type = ? COLLATE NOCASE AND timestamp BETWEEN ? AND ?",
                arrayOf(type, start.toString(), end.toString())
            ).toInt()
        }
    }

    companion object {
        private const val DATABASE_NAME = "fy_room_database"
        private const val TYPE_EXERCISE = "exercise"
        private const val TYPE_WORKOUT = "workout"
    }
}
