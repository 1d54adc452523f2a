/*
 * Starts the "#tag" exercise list directly by intent with key_tag "cheeks", after openHome has
 * synced the server's catalogue into storage. It waits for the RecyclerView to fill and expects
 * exactly one row. Tapping that row must start ExercisePlayActivity with a serialized
 * ExercisePlayBundle whose playlist holds only exercise 102.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciselist.ui

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.workout.model.ExercisePlayBundle
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui.ExercisePlayActivity
import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.app
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.firstRow
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.idleUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "#tag" list (started by intent; nothing in the app opens it): the stored exercises with that tag. */
@RunWith(RobolectricTestRunner::class)
class ExerciseListActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StartedApp.startServer()
        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer()
    }

    @Test
    fun listsTheExercisesWithTheTagAndATapPlaysThem() {
        // The returned controller is not used; the call is made only for the sync it waits on, so
        // the list has stored exercises to read.
        StartedApp.openHome()
        val screen = Robolectric.buildActivity(ExerciseListActivity::class.java,
            Intent(app, ExerciseListActivity::class.java).putExtra("key_tag", "cheeks")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewEL)
        // idleUntil advances the main looper in 20 ms steps. It waits for the first rows, and the
        // next line then requires exactly one.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)

        // firstRow measures and lays out the list at 1080 by 1200, because the test window draws
        // no frames and would leave it with no children.
        list.firstRow().performClick()
        // The player may be started only after work posted back to the main looper, so the test
        // waits for a recorded intent before consuming it.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(ExercisePlayActivity::class.java.name, player.component?.className)
        val bundle = player.getSerializableExtra("key_exercise_bundle") as ExercisePlayBundle
        assertEquals(listOf(102L), bundle.playList.ids)
    }
}
