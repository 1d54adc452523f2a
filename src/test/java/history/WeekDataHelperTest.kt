/*
 * Writes raw rows into EntryDb, closes the database, and counts them through a fresh
 * WeekDataHelper built from the context.
 */
package history

import hu.prinezo.faceyoga.services.database.room.openAppDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Legacy log entries (EntryDb) count toward the progress chart, per type and inside the range. */
@RunWith(RobolectricTestRunner::class)
class WeekDataHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun countsLegacyEntriesOfOneTypeInsideTheRange() {
        val db = openAppDatabase(app)
        val sql = db.openHelper.writableDatabase
        listOf(100L to "exercise", 200L to "EXERCISE", 300L to "exercise", 150L to "workout").forEach { (time, type) ->
            sql.execSQL("INSERT INTO EntryDb (timestamp, type) VALUES (?, ?)", arrayOf<Any>(time, type))
        }
        db.close()

        val helper = WeekDataHelper(app)
        // Expecting 2 from the rows at 100, 200 and 300 means both bounds are included and the
        // uppercase EXERCISE row counts as well.
        assertEquals(2, helper.countExercisesBetween(100, 200))
        // Only the workout row at 150 falls between 0 and 1000 with that type.
        assertEquals(1, helper.countWorkoutsBetween(0, 1000))
    }
}
