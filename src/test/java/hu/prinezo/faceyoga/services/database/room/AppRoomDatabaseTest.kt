/*
 * Opens the app database with openAppDatabase, the way the app's graph builds it, from two
 * starting states: no file at all, and a bare file marked version 1. Each test writes one row
 * through a DAO, reads it back, checks the final schema version and closes the database. The
 * migration test creates the file under the database's own name so opening it runs the migrations
 * instead of a fresh create.
 */
package hu.prinezo.faceyoga.services.database.room

import android.database.sqlite.SQLiteDatabase
import app.dao.entry.ExerciseDb
import app.dao.journey.RenmeNexWorkout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's one database: fresh at version 24, or migrated from version 1. */
@RunWith(RobolectricTestRunner::class)
class AppRoomDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open() = openAppDatabase(app)

    @Test
    fun freshDatabaseOpensAtVersion24AndKeepsAnExercise() = runBlocking {
        // No file exists yet, so the database is created at the current version directly.
        val db = open()
        val exercise = ExerciseDb(
            3, "neck-1", "v.mp4", null, "t.png", "a1", "Neck", "Tilt", 2, 1.5, 60_000, true, 5,
            listOf("neck", "easy"), listOf("neck-2"), null, "video", "en"
        )
        db.exerciseVideoDao().insert(exercise)
        // Comparing whole entities checks that every field, lists and nulls included, comes back
        // as written.
        assertEquals(exercise, db.exerciseVideoDao().findByExerciseId("neck-1"))
        assertEquals(24, db.openHelper.readableDatabase.version)
        db.close()
    }

    @Test
    fun version1DatabaseMigratesTo24AndValidates() = runBlocking {
        // Version 1 holds none of the tables the first step creates.
        val file = app.getDatabasePath("fy_room_database").apply { parentFile!!.mkdirs() }
        // Only the version is set; opening then runs each migration step from 1 up to 24, and Room
        // validates the resulting schema against its entities.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { it.version = 1 }

        val db = open()
        val workout = RenmeNexWorkout(1_000, 2, 9, false)
        db.workoutDao().insert(workout)
        // A row written after migration can be read back through the migrated tables.
        assertEquals(listOf(workout), db.workoutDao().getNotUploaded())
        assertEquals(24, db.openHelper.readableDatabase.version)
        db.close()
    }
}
