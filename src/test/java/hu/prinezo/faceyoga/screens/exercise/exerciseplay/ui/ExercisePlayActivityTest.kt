/*
 * Tests the exercise player on playlists made of synced catalogue ids. @Before refreshes the
 * catalogue before each test, so exercises 102 and 103 are stored. open wraps the given ids in an
 * ExercisePlayBundle and starts the activity. The tests press the buttons inside videoOptionView
 * and watch the title text. The second test lets the real ExoPlayer play exercise 102 to its end,
 * then checks the exercise log repository and the analytics events the server received.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.exercise.component
import app.exercise.refreshAndWait
import app.exercise.waitUntil
import app.playlist.AppPlaylist
import app.workout.model.ExercisePlayBundle
import hu.prinezo.faceyoga.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.server

/** The exercise player on a playlist of the synced catalogue, with the real ExoPlayer playing the server's video. */
@RunWith(RobolectricTestRunner::class)
class ExercisePlayActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StartedApp.startServer()
        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer()
    }

    /**
     * refreshAndWait blocks until the sync is over, so each test starts with the catalogue in
     * storage.
     */
    @Before
    fun sync() = refreshAndWait()

    private fun open(vararg ids: Long): ExercisePlayActivity {
        // ids.first() throws when no id is given, so open needs at least one; the list order is
        // the playlist order.
        val bundle = ExercisePlayBundle.forPlayList(AppPlaylist(ids.toList(), "", ids.first()))
        val intent = Intent(RuntimeEnvironment.getApplication(), ExercisePlayActivity::class.java).putExtra("key_exercise_bundle", bundle)
        return Robolectric.buildActivity(ExercisePlayActivity::class.java, intent).setup().get()
    }

    private fun ExercisePlayActivity.title() = findViewById<TextView>(R.id.tvExtraText).text.toString()
    /**
     * The button is looked up inside videoOptionView, so only that control bar's button with the
     * given id is clicked.
     */
    private fun ExercisePlayActivity.press(id: Int) = findViewById<View>(R.id.videoOptionView).findViewById<View>(id).performClick()

    @Test
    fun nextAndPreviousMoveTheWayTheirNamesSay() {
        val player = open(102, 103)
        waitUntil { player.title() == "Cheek lift" }
        // The title would not change here in either case, so the view model's current exercise is
        // checked instead.
        player.press(R.id.btnPrevious) // at the first: stays
        assertEquals(102L, player.viewModel.getCurrentExercise()?.id)
        player.press(R.id.btnNext)
        waitUntil { player.title() == "Forehead smoother" }
        player.press(R.id.btnPrevious)
        waitUntil { player.title() == "Cheek lift" }
    }

    @Test
    fun anExercisePlayedToItsEndIsLoggedPostedCompletedAndAdvances() {
        // The server keeps events for the whole class, so only events after this count are
        // compared.
        val before = server.analyticsEvents().size
        val player = open(102, 103)
        // The 30 s limit covers 102's video playing to its end, after which the player moves on to
        // 103.
        waitUntil(30_000) { player.title() == "Forehead smoother" }
        // Reads all exercise logs again on each call; runBlocking is needed because the repository
        // call suspends.
        val logged = { runBlocking { component().renmeNexExerciseRepositoryProvider.get().getAllExerciseLogs() }.map { it.exerciseId } }
        // At least three new events are awaited: two for 102 and one for 103, as the assertions
        // below require.
        waitUntil { "102" in logged() && server.analyticsEvents().size >= before + 3 }
        // Exactly one log for 102, so logging it twice fails.
        assertEquals(1, logged().count { it == "102" })
        val events = server.analyticsEvents().drop(before).map { "${it.exerciseId} ${it.completionState}" }
        // Sorting ignores the order in which events arrive; "102 COMPLETED" sorts before "102
        // SHOWING".
        assertEquals(listOf("102 COMPLETED", "102 SHOWING"), events.filter { it.startsWith("102") }.sorted())
        assertTrue("103 SHOWING" in events)
    }
}
