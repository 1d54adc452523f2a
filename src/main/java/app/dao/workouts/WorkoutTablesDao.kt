/*
 * Stores and reads workouts and their progress rows through the Room database's open helper and
 * raw SQL. Inserts fill a ContentValues keyed by column name and write it through the writable
 * database. Reads pass SQL and bound arguments to the private query helper, which runs on the IO
 * dispatcher, maps every cursor row with a reader lambda and closes the cursor.
 */
package app.dao.workouts

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The workout tables WorkoutDb and WorkoutProgressDb of [AppRoomDatabase] (created and validated
 * by AppRoomDatabase_Impl), read and written on the IO dispatcher; values go in as parameters.
 */
class WorkoutTablesDao(private val db: AppRoomDatabase) {

    /** Stores [workout], replacing the row with the same id. */
    suspend fun insert(workout: WorkoutDb) = withContext(Dispatchers.IO) {
        // Keys must match the column names that toWorkoutDb reads back; a null tags value is
        // stored as NULL.
        val values = ContentValues().apply {
            put("id", workout.id)
            put("title", workout.title)
            put("authorId", workout.authorId)
            put("image", workout.image)
            put("workoutDescription", workout.workoutDescription)
            put("updatedAt", workout.updatedAt)
            put("tags", workout.tags)
            put("workoutItems", workout.workoutItems)
        }
        // CONFLICT_REPLACE drops any row that clashes on id or another unique key and writes this
        // one, so storing a workout again updates it; the returned row id is discarded.
        db.openHelper.writableDatabase.insert("WorkoutDb", SQLiteDatabase.CONFLICT_REPLACE, values)
        // Keeps the function's result Unit instead of the insert's Long.
        Unit
    }

    /** All workouts, the most recently updated first. */
    suspend fun getAll(): List<WorkoutDb> = query("SELECT * FROM WorkoutDb ORDER BY updatedAt DESC") { it.toWorkoutDb() }

    suspend fun getById(id: Long): WorkoutDb? =
        query("SELECT * FROM WorkoutDb WHERE id = ?", id) { it.toWorkoutDb() }.firstOrNull()

    /** Stores [progress] as a new row and returns its id. */
    suspend fun insertProgress(progress: WorkoutProgressDb): Long = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put("workoutId", progress.workoutId)
            put("workoutItemId", progress.workoutItemId)
            put("completedExercises", progress.completedExercises)
            put("timestamp", progress.timestamp)
            // The flag is stored as an integer: true goes in as 1, and toProgress reads any
            // nonzero value back as true.
            put("isUploaded", if (progress.isUploaded) 1 else 0)
        }
        // No id column is given; insert returns the new row id, or -1 when the insert fails, for
        // example on a constraint violation under CONFLICT_ABORT.
        db.openHelper.writableDatabase.insert("WorkoutProgressDb", SQLiteDatabase.CONFLICT_ABORT, values)
    }

    /** The progress rows of one workout, oldest first. */
    suspend fun getProgress(workoutId: Long): List<WorkoutProgressDb> =
        query("SELECT * FROM WorkoutProgressDb WHERE workoutId = ? ORDER BY timestamp", workoutId) { it.toProgress() }

    /**
     * Each vararg is bound in order to one ? in sql; with no args the SQL runs as written.
     */
    private suspend fun <T> query(sql: String, vararg args: Any, read: (Cursor) -> T): List<T> =
        withContext(Dispatchers.IO) {
            // use closes the cursor even if read throws part-way through the rows.
            db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
                val rows = ArrayList<T>()
                while (cursor.moveToNext()) rows.add(read(cursor))
                rows
            }
        }

    /**
     * getColumnIndexOrThrow fails on a missing column; a NULL cell gives null rather than a
     * string.
     */
    private fun Cursor.string(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
    private fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))

    /**
     * Arguments follow WorkoutDb's constructor order; every text column except tags is asserted
     * non-null, so a NULL in one of them throws.
     */
    private fun Cursor.toWorkoutDb() = WorkoutDb(
        long("id"), string("title")!!, string("authorId")!!, string("image")!!, string("workoutDescription")!!,
        long("updatedAt"), string("tags"), string("workoutItems")!!
    )

    private fun Cursor.toProgress() = WorkoutProgressDb(
        long("id"), long("workoutId"), long("workoutItemId"), string("completedExercises")!!, long("timestamp"), long("isUploaded") != 0L
    )
}
