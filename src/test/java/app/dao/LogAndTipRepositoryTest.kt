/*
 * Opens the app database under Robolectric for each test and closes it afterwards. It drives
 * RenmeNexExerciseRepository and TipRepository through it. One test follows a log's upload flag;
 * the other checks that clearing then saving leaves only the new tip with its fields intact.
 */
package app.dao

import app.dao.journey.RenmeNexExerciseRepository
import app.dao.news.Tip
import app.dao.news.TipRepository
import hu.prinezo.faceyoga.services.database.room.openAppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Round trips the repositories make over the database. */
@RunWith(RobolectricTestRunner::class)
class LogAndTipRepositoryTest {
    private val db = openAppDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    @Test
    fun exerciseLogIsPendingUntilMarkedUploaded() = runBlocking {
        val logs = RenmeNexExerciseRepository(db)
        // The numeric exercise id 7 is read back as the string "7".
        logs.logExercise(7)
        val pending = logs.getAllExerciseLogs()
        assertEquals(listOf("7"), pending.map { it.exerciseId })

        // Logs are marked uploaded by their timestamps, which serve as their key here.
        logs.markExerciseLogsUploaded(pending.map { it.timestamp })
        assertTrue(logs.getAllExerciseLogs().isEmpty())
        // The row is still stored, only flagged uploaded: getAllExerciseLogs no longer returns it,
        // while the between query does.
        assertEquals(listOf(true), logs.getExerciseLogsBetween(0, Long.MAX_VALUE).map { it.isUploaded })
    }

    @Test
    fun syncedTipsReplaceTheStoredOnes() = runBlocking {
        val tips = TipRepository(db)
        tips.saveTips(listOf(tip(1, "Old")))
        tips.clearTips()
        tips.saveTips(listOf(tip(2, "New")))

        assertEquals(listOf(2L), tips.getAllTips().map { it.id })
        val stored = tips.getTipById(2)!!
        // Compares several fields, including the step list, to show they survive the round trip.
        assertEquals(listOf("New", "42", listOf("jaw"), "hu", "in_review"),
            listOf(stored.title, stored.tipId, stored.steps, stored.sourceUrl, stored.approvalState))
    }

    /**
     * Only id and title vary, so every other stored field is known in advance.
     */
    private fun tip(id: Long, title: String) =
        Tip(id, "42", title, "Relax the jaw", "https://img/1.jpg", "a1", 10, listOf("jaw"), "hu", "in_review")
}
