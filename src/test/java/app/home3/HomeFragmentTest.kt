/*
 * Drives the home tab of a MainActivity that talks to the server StartedApp runs for the whole
 * class. Each test waits with idleUntil for content that loads asynchronously, then taps views and
 * checks the outcome: the activity that nextStarted reports, a pager page, or a fragment added to
 * the supportFragmentManager. The first test needs all three strips filled before it taps any row;
 * the other tests wait only for the part they touch.
 */
package app.home3

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.article.screen.articlelist.ui.ArticleListActivity
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui.ExercisePlayActivity
import hu.prinezo.faceyoga.screens.main.ui.StartedApp
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.firstRow
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.idleUntil
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.nextStarted
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.noUncaught
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.openHome
import hu.prinezo.faceyoga.screens.tip.details.ui.TipContainerActivity
import hu.prinezo.faceyoga.screens.tip.list.ui.TipListActivity
import hu.prinezo.faceyoga.screens.webview.ui.WebViewActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import app.chooser.ChooserFragment
import app.settings.SettingsFragment

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    companion object {
        /**
         * The server starts once before the class and stops after it, so every test's app talks to
         * the same running server.
         */
        @BeforeClass @JvmStatic fun startServer() = StartedApp.startServer()
        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer()
    }

    @Test
    fun homeShowsWhatTheServerServedAndItsTapsOpenTheirScreens() {
        val main = openHome().get()
        val root = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()
        // Each section container holds its own RecyclerView with the same id, so the lookup is
        // scoped to the section first.
        fun section(id: Int) = root.findViewById<View>(id)!!
        fun strip(id: Int) = section(id).findViewById<RecyclerView>(R.id.recyclerView)!!
        val sections = listOf(R.id.exerciseContainer, R.id.tipContainer, R.id.articleContainer)
        // The strips fill only after the server's answers arrive, and an adapter that is still
        // null counts as empty.
        idleUntil { sections.all { (strip(it).adapter?.itemCount ?: 0) > 0 } }

        strip(R.id.exerciseContainer).firstRow().performClick()
        // nextStarted consumes one started intent per call, so each tap is checked right after it.
        assertEquals(ExercisePlayActivity::class.java.name, nextStarted(main))
        val tip = strip(R.id.tipContainer).firstRow()
        assertEquals("Mind your posture", tip.findViewById<TextView>(R.id.tvTitle).text.toString())
        tip.performClick()
        assertEquals(TipContainerActivity::class.java.name, nextStarted(main))
        strip(R.id.articleContainer).firstRow().performClick()
        assertEquals(WebViewActivity::class.java.name, nextStarted(main))

        section(R.id.tipContainer).findViewById<View>(R.id.btnShowAll)!!.performClick()
        assertEquals(TipListActivity::class.java.name, nextStarted(main))
        section(R.id.articleContainer).findViewById<View>(R.id.btnShowAll)!!.performClick()
        assertEquals(ArticleListActivity::class.java.name, nextStarted(main))
        // Unlike the other two show-all buttons, this one starts no activity; it moves the main
        // pager to page 1.
        section(R.id.exerciseContainer).findViewById<View>(R.id.btnShowAll)!!.performClick()
        assertEquals(1, main.findViewById<ViewPager>(R.id.viewPagerAM)!!.currentItem)
        root.findViewById<View>(R.id.userAvatar)!!.performClick()
        idleUntil { main.supportFragmentManager.fragments.any { it is SettingsFragment } }
    }

    @Test
    fun homeOpensWithNoUncaughtException() = noUncaught {
        val main = openHome().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The body waits until the exercise strip fills, so failures raised while loading happen
        // inside noUncaught.
        idleUntil { (home.requireView().findViewById<View>(R.id.exerciseContainer)!!.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun theIntroStripClosesOnceTheUserConfirms() {
        val main = openHome().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val strip = home.requireView().findViewById<View>(R.id.tutorialContainer)!!
        idleUntil { strip.visibility == View.VISIBLE }
        // Closing the strip asks for confirmation; the strip hides only after the latest dialog's
        // positive button is pressed.
        strip.findViewById<View>(R.id.btnClose)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { strip.visibility == View.GONE }
    }

    @Test
    fun theLanguageBannerOpensTheLanguagePickerAndThenHides() {
        val main = openHome().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val banner = home.requireView().findViewById<ViewGroup>(R.id.languageContainer)!!
        idleUntil { banner.visibility == View.VISIBLE }
        // The banner's first child takes the tap. The chooser fragment is expected to appear
        // first, and the banner's GONE state second.
        banner.getChildAt(0).performClick()
        idleUntil { main.supportFragmentManager.fragments.any { it is ChooserFragment } }
        idleUntil { banner.visibility == View.GONE }
    }
}
