/*
 * Starts the older news list directly by intent, after openHome has synced the server's articles.
 * It waits for the three category filters and clicks the third. It expects one matching article,
 * and tapping it must start an intent whose data is that article's web address.
 */
package hu.prinezo.faceyoga.screens.news.newslist.ui

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.app
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.firstRow
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.idleUntil
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.nextStarted
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older news list (started by intent; the app opens the article list instead): stored articles by category. */
@RunWith(RobolectricTestRunner::class)
class NewsListActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StartedApp.startServer()
        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer()
    }

    @Test
    fun aChosenCategoryListsItsArticlesAndATapOpensTheArticle() {
        // The controller is unused; the call only waits for the sync that fills storage.
        StartedApp.openHome()
        val screen = Robolectric.buildActivity(NewsListActivity::class.java, Intent(app, NewsListActivity::class.java)).setup().get()
        val filters = screen.findViewById<ViewGroup>(R.id.newsFilterContainer)
        idleUntil { filters.childCount == 3 } // All, Practice, Wellbeing

        // Index 2 is the Wellbeing filter, in the order given above.
        filters.getChildAt(2).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewNL)
        // The adapter must already be set, or the !! throws inside the poll.
        idleUntil { list.adapter!!.itemCount == 1 } // of the two English articles, one is on wellbeing
        list.firstRow().performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // The row opens the article's URL as intent data, not an app screen by class name.
        assertEquals("https://example.com/articles/sleep", shadowOf(screen).nextStartedActivity.dataString)
    }
}
