package hu.prinezo.faceyoga.screens.user.userdetails.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.state2.Selection
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui.ExercisePlayActivity
import hu.prinezo.faceyoga.screens.tip.details.ui.TipContainerActivity
import hu.prinezo.faceyoga.screens.user.UserScreens
import hu.prinezo.faceyoga.screens.user.userdetails.view.content.UserContentListView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 8: an author's page shows the bio and the author's exercises and tips (from the server's sync); a tap opens them. */
@RunWith(RobolectricTestRunner::class)
class UserDetailsActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = UserScreens.startServer()
        @AfterClass @JvmStatic fun stop() = UserScreens.stopServer()
    }

    private fun rows(screen: UserDetailsActivity, id: Int) =
        screen.findViewById<UserContentListView>(id).findViewById<RecyclerView>(R.id.recyclerViewUL).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
        }

    private fun count(screen: UserDetailsActivity, id: Int) =
        screen.findViewById<UserContentListView>(id).findViewById<RecyclerView>(R.id.recyclerViewUL).adapter!!.itemCount

    private fun titles(screen: UserDetailsActivity, id: Int) =
        rows(screen, id).map { it.findViewById<TextView>(R.id.tvTitleRU).text.toString() }.sorted()

    @Test
    fun theAuthorsPageShowsTheirTipsAndExercises() {
        // What the home screen does at start: authors, exercises and tips come down from the server.
        UserScreens.settle(1000)
        val download = UserScreens.component.assetDownloadViewModelProvider.get()
        download.refresh()
        UserScreens.waitFor("download") { download.status.value == Selection.Unselected }

        val screen = UserScreens.open(UserDetailsActivity::class.java, userdetails.createIntent(UserScreens.app, "anna.author"))
        UserScreens.waitFor("author shown") { screen.findViewById<TextView>(R.id.tvNameUD).text.toString() == "Anna Author" && rows(screen, R.id.ucTipsUD).isNotEmpty() }
        // Anna's two exercises and her one tip (Ben's stay off her page); the list shows what fits its width.
        assertEquals(2, count(screen, R.id.ucExercisesUD))
        assertEquals(1, count(screen, R.id.ucTipsUD))
        assertTrue(titles(screen, R.id.ucExercisesUD).all { it in listOf("Cheek lift", "Welcome breathing") })
        assertEquals(listOf("Drink water"), titles(screen, R.id.ucTipsUD))

        rows(screen, R.id.ucTipsUD).first().performClick()
        assertEquals(TipContainerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        rows(screen, R.id.ucExercisesUD).first().performClick()
        UserScreens.waitFor("player started") { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(ExercisePlayActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
