/*
 * Opens MainActivity as a user past onboarding, shows the exercises tab and reads its RecyclerView
 * items back as exercise titles. Class setup starts the shared StartedApp server, so the launch's
 * refresh fills the list, and each test begins only once titles appear. The tests drive the type
 * tabs, the filter rows, a row tap and the language sheet. They wait on the list after each step,
 * since results arrive asynchronously.
 */
package app.factory

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.exercise.component
import app.exercise.home.ExerciseHomeListItem
import app.exercise.waitUntil
import app.feed.adapter.ItemListAdapter
import app.workout.model.ExercisePlayBundle
import androidx.fragment.app.DialogFragment
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.exercise.exercisehome.view.filter.base.ExerciseHomeFilterItemView
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui.ExercisePlayActivity
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.server

/** The exercises tab of a returning user, listing what the launch's refresh stored from the server. */
@RunWith(RobolectricTestRunner::class)
class ExerciseHomeFragmentTest {
    /**
     * The server lives for the whole class, while each test builds its own activity.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StartedApp.startServer()
        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer()
    }

    private lateinit var main: MainActivity
    private lateinit var tab: View

    @Before
    fun openTab() {
        component().onboardingPrefsProvider.get().setOnboardingDone(true) // as OnboardingViewModel.finishOnboarding stores it
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.showExercises()
        // Exactly one ExerciseHomeFragment must be attached; single throws otherwise.
        tab = main.supportFragmentManager.fragments.filterIsInstance<ExerciseHomeFragment>().single().requireView()
        waitUntil { titles().isNotEmpty() }
    }

    private fun list() = tab.findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * Casts every adapter item to ExerciseHomeListItem, so any other item type in the list fails
     * the test.
     */
    private fun titles() = (list().adapter as ItemListAdapter).getItems().map { (it as ExerciseHomeListItem).getExercise().exercise.title }

    /**
     * Clicks the one chip in the given filter row whose filter value matches; single fails on none
     * or on several.
     */
    private fun pick(filter: Int, value: String) {
        val row = tab.findViewById<View>(filter).findViewById<ViewGroup>(R.id.filterItemContainer)
        row.children.filterIsInstance<ExerciseHomeFilterItemView>().single { it.filterItem?.filterValue == value }.performClick()
    }

    @Test
    fun tabListsTheServedExercisesAndEachFilterNarrowsThem() {
        // The first type tab lists three exercises, in the order the tab shows them.
        assertEquals(listOf("Neck stretch", "Eye focus", "Cheek lift"), titles())
        // The second type tab lists a single exercise, and going back to the first restores all
        // three.
        tab.findViewById<TextView>(R.id.tvTitle1).performClick()
        waitUntil { titles() == listOf("Forehead smoother") }
        tab.findViewById<TextView>(R.id.tvTitle0).performClick()
        waitUntil { titles().size == 3 }

        // Filters combine: category eyes leaves one exercise, and time 10 on top of it leaves
        // none.
        pick(R.id.categoryFilter, "eyes")
        waitUntil { titles() == listOf("Eye focus") }
        pick(R.id.timeFilter, "10")
        waitUntil { titles().isEmpty() }
        // An empty result must also make the empty message visible.
        waitUntil { tab.findViewById<View>(R.id.tvEmptyMessage).visibility == View.VISIBLE }
    }

    @Test
    fun rowTapOpensThePlayerOnThatExercise() {
        // Scrolls first so the second row is bound before its holder is fetched and clicked.
        list().scrollToPosition(1)
        waitUntil { list().findViewHolderForAdapterPosition(1) != null }
        list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ExercisePlayActivity::class.java.name, started.component?.className)
        // The player receives the whole list as its playlist, not only the tapped exercise.
        val playlist = (started.getSerializableExtra("key_exercise_bundle") as ExercisePlayBundle).playList
        // Ids follow list order, so index 1 is 105, the tapped row, which is also the initial id.
        assertEquals(listOf(106L, 105L, 102L), playlist.ids)
        assertEquals(105L, playlist.ids[playlist.indexOfInitialId()])
    }

    /** A view of a sheet (dialog fragment) the activity shows. */
    private fun inSheets(id: Int): View? =
        main.supportFragmentManager.fragments.firstNotNullOfOrNull { (it as? DialogFragment)?.dialog?.findViewById<View>(id) }

    @Test
    fun choosingALanguageInSettingsChangesWhatTheTabLists() {
        // The avatar opens settings as a sheet; the test waits until its language item exists.
        tab.findViewById<View>(R.id.userAvatar).performClick()
        waitUntil { inSheets(R.id.siLanguageFS) != null }
        inSheets(R.id.siLanguageFS)!!.performClick()
        waitUntil { (inSheets(R.id.recyclerViewFC) as? RecyclerView)?.findViewHolderForAdapterPosition(1) != null }
        (inSheets(R.id.recyclerViewFC) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick() // "fr", after "en"
        // The selection is stored synchronously on click, while the list updates later.
        assertEquals("fr", component().languageManagerProvider.get().getSelectedLanguage().languageCode)
        // After the switch to fr, the tab lists one exercise.
        waitUntil { titles() == listOf("Joues relevées") }
    }
}
