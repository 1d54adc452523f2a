/*
 * Starts one FaceYogaServer for the class and publishes its URL, then launches MainActivity. It
 * waits until the stored exercise ids equal the served list. It then stops the server, runs a full
 * refresh with no server answering and checks that the rows are unchanged.
 */
package app.exercise

import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.FaceYogaServer

/** Catalogue sync: the launch's background refresh fills table ExerciseDb from the server; a failed refresh keeps the rows. */
@RunWith(RobolectricTestRunner::class)
class ExerciseSyncTest {
    companion object {
        private lateinit var server: FaceYogaServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = FaceYogaServer().start()
            System.setProperty("faceyoga.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("faceyoga.baseUrl")
        }
    }

    /**
     * Reads every row through the app graph's repository and sorts the ids, so the comparison
     * ignores stored order.
     */
    private fun storedIds() = runBlocking { component().entryExerciseRepositoryProvider.get().getAll() }.map { it.exerciseId }.sorted()

    @Test
    fun launchSyncFillsTheTableAndAFailedSyncKeepsIt() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val served = listOf("cheek-lift", "eye-focus", "forehead-smooth", "intro-breathing", "jaw-release-de", "joues-fr", "neck-stretch")
        waitUntil { storedIds() == served }

        val port = server.baseUrl.substringAfterLast(':').trimEnd('/').toInt()
        server.stop()
        // Runs the whole refresh to its end while the server is down.
        refreshAndWait()
        assertEquals(served, storedIds())
        // Restarts on the same port so the published URL stays valid, and reassigns server so
        // stopServer stops this instance.
        server = FaceYogaServer().start(port)
    }
}
