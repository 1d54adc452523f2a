/*
 * Starts MainActivity as a returning user against StartedApp's server, waits for the home screen's
 * recent exercises, and opens one of them. The intent that starts ExercisePlayActivity must carry
 * a playlist with only that exercise's author, positioned at the tapped exercise.
 */
package exercise

import app.exercise.component
import app.exercise.waitUntil
import app.home3.HomeFragment
import app.workout.model.ExercisePlayBundle
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui.ExercisePlayActivity
import hu.prinezo.faceyoga.screens.home.section.exercise.container.HomeExercisesContainer
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.server

/** Home's recent exercises: opening one plays its author's exercises, starting at it. */
@RunWith(RobolectricTestRunner::class)
class ExerciseSummaryLoaderTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StartedApp.startServer()
        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer()
    }

    @Test
    fun recentExerciseOpensItsAuthorsPlaylistAtIt() {
        // This is set before the activity is built, so MainActivity opens on home rather than
        // onboarding.
        component().onboardingPrefsProvider.get().setOnboardingDone(true) // as OnboardingViewModel.finishOnboarding stores it
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val recent = home.requireView().findViewById<HomeExercisesContainer>(R.id.exerciseContainer)
        // The list fills asynchronously, and a null list counts as empty.
        waitUntil { recent.exercises.orEmpty().isNotEmpty() }
        assertEquals(listOf(106L, 105L, 103L, 102L), recent.exercises!!.map { it.exercise.id })

        // Index 1 is exercise 105, so the playlist must start there.
        home.openExercise(recent.exercises!![1])
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ExercisePlayActivity::class.java.name, started.component?.className)
        val playlist = (started.getSerializableExtra("key_exercise_bundle") as ExercisePlayBundle).playList
        // Exercise 102 drops out because only ben.author's exercises are kept, in the same order
        // as the recent list.
        assertEquals(listOf(106L, 105L, 103L), playlist.ids) // ben.author's
        // indexOfInitialId must point at the opened exercise, which is position 1 of 106, 105,
        // 103.
        assertEquals(105L, playlist.ids[playlist.indexOfInitialId()])
    }
}
