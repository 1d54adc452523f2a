package hu.prinezo.faceyoga.screens.user.userdetails.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.state2.Selection
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui.ExercisePlayActivity
import hu.prinezo.faceyoga.screens.tip.details.ui.TipContainerActivity
import hu.prinezo.faceyoga.screens.user.ServerTest
import hu.prinezo.faceyoga.screens.user.UserScreens
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 8: an author's page shows their exercises and tips (synced from the server); a tap opens them. */
class UserDetailsActivityTest : ServerTest() {
    private fun list(screen: UserDetailsActivity, id: Int) =
        screen.findViewById<View>(id).findViewById<RecyclerView>(R.id.recyclerViewUL)

    private fun rowTitles(screen: UserDetailsActivity, id: Int) = list(screen, id).let { l ->
        l.adapter!!.itemCount to (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(R.id.tvTitleRU).text.toString() }
    }

    @Test
    fun theAuthorsPageShowsTheirTipsAndExercises() {
        // What the home screen does at start: authors, exercises and tips come from the server.
        UserScreens.settle(1000)
        val download = UserScreens.component.assetDownloadViewModelProvider.get()
        download.refresh()
        UserScreens.waitFor("download") { download.status.value == Selection.Unselected }

        val screen = UserScreens.open(UserDetailsActivity::class.java, userdetails.createIntent(UserScreens.app, "anna.author"))
        UserScreens.waitFor("author shown") { list(screen, R.id.ucTipsUD).childCount > 0 }
        assertEquals("Anna Author", screen.findViewById<TextView>(R.id.tvNameUD).text.toString())
        // Her searchable exercise (not her intro one) and her tip; Ben's stay off her page.
        assertEquals(1 to listOf("Cheek lift"), rowTitles(screen, R.id.ucExercisesUD))
        assertEquals(1 to listOf("Drink water"), rowTitles(screen, R.id.ucTipsUD))

        list(screen, R.id.ucTipsUD).getChildAt(0).performClick()
        assertEquals(TipContainerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        list(screen, R.id.ucExercisesUD).getChildAt(0).performClick()
        UserScreens.waitFor("player started") { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(ExercisePlayActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
