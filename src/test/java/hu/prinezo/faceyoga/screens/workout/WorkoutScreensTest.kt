/*
 * Exercises the workout list, details and end screens against a test server started once for the
 * class, with workouts written straight into the database. store inserts a WorkoutDb row whose
 * items column is JSON built by items, so each test chooses the days and exercise ids a workout
 * holds. Details screens are opened by intent with the workout id extra, and row titles are read
 * from RecyclerView children after a firstRow call. The last test chains the screens: start on
 * details, continue on the end screen, then reopen details to see the recorded progress move it to
 * the next day.
 */
package hu.prinezo.faceyoga.screens.workout

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dao.workouts.WorkoutDb
import app.dao.workouts.WorkoutProgressDb
import app.exercise.refreshAndWait
import app.workout.model.ExercisePlayBundle
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui.ExercisePlayActivity
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.app
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.component
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.firstRow
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.idleUntil
import hu.prinezo.faceyoga.screens.user.userdetails.ui.UserDetailsActivity
import hu.prinezo.faceyoga.screens.workout.workoutdetails.ui.WorkoutDetailsActivity
import hu.prinezo.faceyoga.screens.workout.workoutend.model.WorkoutSummary
import hu.prinezo.faceyoga.screens.workout.workoutend.ui.WorkoutEndActivity
import hu.prinezo.faceyoga.screens.workout.workoutlist.ui.WorkoutListActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The workout screens, started by intent, on workouts put into WorkoutDb through the workout DAO. */
@RunWith(RobolectricTestRunner::class)
class WorkoutScreensTest {
    /**
     * One server serves every test in the class: started before the first test and stopped after
     * the last.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StartedApp.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = StartedApp.stopServer()

        /**
         * The picture URI points into the app's assets.
         */
        private const val IMAGE = "file:///android_asset/exercises/exercise_forehead_0/img.png"

        /** Items as positioned JSON: each item's id, title and exercise ids in order. */
        private fun items(vararg items: Triple<Long, String, List<Long>>) = items.withIndex().joinToString(",", "[", "]") { (i, it) ->
            val exercises = it.third.withIndex().joinToString(",") { (p, id) -> """{"position":$p,"item":$id}""" }
            """{"position":$i,"item":{"id":${it.first},"title":"${it.second}","exercises":[$exercises]}}"""
        }

        /**
         * Every stored workout shares author, picture, description and tag list; only id, title,
         * updated time and items differ. runBlocking waits for the insert before any screen opens.
         */
        private fun store(id: Long, title: String, updatedAt: Long, workoutItems: String) = runBlocking {
            component.workoutTablesDaoProvider.get().insert(
                WorkoutDb(id, title, "anna.author", IMAGE, "Ten minutes a day.", updatedAt, """["forehead"]""", workoutItems)
            )
        }
    }

    /**
     * Returns the details screen already taken through setup, with the workout id under
     * key_workout_id.
     */
    private fun details(id: Long) = Robolectric.buildActivity(
        WorkoutDetailsActivity::class.java, Intent(app, WorkoutDetailsActivity::class.java).putExtra("key_workout_id", id)
    ).setup().get()

    /**
     * Reads only the children currently attached, each row's title from tvTitleWR.
     */
    private fun RecyclerView.titles(): List<String> {
        firstRow()
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tvTitleWR).text.toString() }
    }

    @Test
    fun theListShowsTheStoredWorkoutsAndATapOpensThatWorkoutsDetails() {
        // Two workouts: 8 has the later updated time (2 000 against 1 000), and the test expects 8
        // in the first row.
        store(7, "Older plan", 1_000, items(Triple(1L, "Day 1", listOf(-1L))))
        store(8, "Forehead week", 2_000, items(Triple(1L, "Day 1", listOf(-1L)), Triple(2L, "Day 2", listOf(-2L))))
        // A progress row for workout 8 on its item 1, which the list turns into the progress bar
        // value checked below.
        runBlocking { component.workoutTablesDaoProvider.get().insertProgress(WorkoutProgressDb(null, 8, 1, "[-1]", 1_500, false)) }
        val list = Robolectric.buildActivity(WorkoutListActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerViewWL)
        // Rows arrive asynchronously; the test waits until both workouts are in the adapter.
        idleUntil { recycler.adapter?.itemCount == 2 }
        val first = recycler.firstRow()
        assertEquals("Forehead week", first.findViewById<TextView>(R.id.tvTitleVI).text.toString())
        assertEquals(50, first.findViewById<ProgressBar>(R.id.progressBarVI).progress) // one of its two days done
        first.performClick()
        val started = shadowOf(list).nextStartedActivity
        assertEquals(WorkoutDetailsActivity::class.java.name, started.component?.className)
        // The tapped row passes its own workout id, 8, not its position.
        assertEquals(8L, started.getLongExtra("key_workout_id", 0))
    }

    @Test
    fun detailsShowTheWorkoutAndItsExercisesAndStartPlaysThem() {
        refreshAndWait() // the catalogue's exercises and their authors into the database
        // Exercise ids 103 and 102 must exist in the catalogue just loaded; the screen lists them
        // in stored order, not by id.
        store(8, "Forehead week", 2_000, items(Triple(11L, "Day 1", listOf(103L, 102L))))
        val screen = details(8)
        // Waiting for the title makes sure the workout was loaded before the other views are read.
        idleUntil { screen.findViewById<TextView>(R.id.tvWorkoutTitleWD).text.toString() == "Forehead week" }
        assertEquals("Day 1", screen.findViewById<TextView>(R.id.tvExerciseHeaderWD).text.toString())
        assertEquals(listOf("Forehead smoother", "Cheek lift"), screen.findViewById<RecyclerView>(R.id.recyclerViewWD).titles())

        screen.findViewById<View>(R.id.btnStartWD).performClick()
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(ExercisePlayActivity::class.java.name, player.component?.className)
        // The player gets the day's exercise ids in order, starts at index 0 and carries workout
        // 8.
        val bundle = player.getSerializableExtra("key_exercise_bundle") as ExercisePlayBundle
        assertEquals(listOf(103L, 102L), bundle.playList.ids)
        assertEquals(0, bundle.playList.indexOfInitialId())
        assertEquals(8L, bundle.workout?.id)

        // Tapping the author's avatar opens their profile, passing the workout's author id under
        // key_user_id.
        screen.findViewById<View>(R.id.userAvatarViewWD).performClick()
        val profile = shadowOf(screen).nextStartedActivity
        assertEquals(UserDetailsActivity::class.java.name, profile.component?.className)
        assertEquals("anna.author", profile.getStringExtra("key_user_id"))
    }

    @Test
    fun continueOnTheEndScreenRecordsTheStartedItemAndCloses_theNextItemIsThenCurrent() {
        refreshAndWait()
        // Workout 9 has two days: item 21 with exercises 102 and 103, and item 22 with exercise
        // 105.
        store(9, "Two days", 3_000, items(Triple(21L, "Day 1", listOf(102L, 103L)), Triple(22L, "Day 2", listOf(105L))))
        val screen = details(9)
        idleUntil { screen.findViewById<TextView>(R.id.tvExerciseHeaderWD).text.toString() == "Day 1" }
        // Start is pressed so there is a started item to record; the end screen itself only
        // receives the summary with the title.
        screen.findViewById<View>(R.id.btnStartWD).performClick()

        val intent = Intent(app, WorkoutEndActivity::class.java).putExtra("key_workout_summary", WorkoutSummary("Two days"))
        val end = Robolectric.buildActivity(WorkoutEndActivity::class.java, intent).setup().get()
        assertTrue(end.findViewById<TextView>(R.id.tvMessageWE).text.contains("Two days"))
        // The photo button opens the main screen on its insights page, passing that menu id under
        // key_page.
        end.findViewById<View>(R.id.btnPhotoWE).performClick()
        val main = shadowOf(end).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(R.id.action_insights, main.getIntExtra("key_page", 0))
        // Continue closes the end screen; the progress is written afterwards, hence the wait
        // below.
        end.findViewById<View>(R.id.btnContinueWE).performClick()
        assertTrue(end.isFinishing)

        val dao = component.workoutTablesDaoProvider.get()
        idleUntil { runBlocking { dao.getProgress(9) }.isNotEmpty() }
        // Exactly one progress row: item 21 with both its exercises as a JSON id list in play
        // order; one health record for workout 9 is logged too.
        val progress = runBlocking { dao.getProgress(9) }.single()
        assertEquals(21L, progress.workoutItemId)
        assertEquals("[102,103]", progress.completedExercises)
        val logged = runBlocking { component.healthRecordRepositoryProvider.get().getAllHealthRecords() }
        assertEquals(listOf(9L), logged.map { it.workoutId })

        // Reopened, the details screen moves on to day 2, item 22, and lists only its exercise.
        val again = details(9)
        idleUntil { again.findViewById<TextView>(R.id.tvExerciseHeaderWD).text.toString() == "Day 2" }
        assertEquals(listOf("Eye focus"), again.findViewById<RecyclerView>(R.id.recyclerViewWD).titles())
    }
}
