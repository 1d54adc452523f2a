/*
 * Covers the main screen's launch paths and navigation. On a first launch it goes to onboarding,
 * whose last page hands back to MainActivity with three pages. The bottom navigation switches
 * pages, and back returns to the first page. Notification extras ("type", "title", "body") make a
 * dialog whose OK opens the article or the author. That dialog is shown once, even when the
 * content refreshes again. StartedApp provides openHome, idleUntil and nextStarted.
 */
package hu.prinezo.faceyoga.screens.main.ui

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import app.state2.Selection
import java.time.Duration
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.screen.ScreenState
import app.factory.ExerciseHomeFragment
import app.home3.HomeFragment
import home.HomeViewModel
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.app
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.idleUntil
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.nextStarted
import hu.prinezo.faceyoga.screens.main.ui.StartedApp.openHome
import hu.prinezo.faceyoga.screens.onboarding.container.ui.OnboardingActivity
import hu.prinezo.faceyoga.screens.user.userdetails.ui.UserDetailsActivity
import hu.prinezo.faceyoga.screens.webview.ui.WebViewActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import renmenex.RenmeNexFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StartedApp.startServer()
        @AfterClass @JvmStatic fun stopServer() = StartedApp.stopServer()
    }

    @Test
    fun firstLaunchShowsOnboardingWhoseLastPageOpensHomeAndALaterLaunchGoesHome() {
        // Nothing sets the onboarding flag before this build, so MainActivity sends the user to
        // onboarding.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val toOnboarding = shadowOf(first).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, toOnboarding.component!!.className)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, toOnboarding).setup().get()
        val pager = onboarding.findViewById<ViewPager>(R.id.viewPagerAO)!!
        // Three Next clicks on a three-page pager end on index 2; the click on the last page
        // requests POST_NOTIFICATIONS.
        repeat(3) { onboarding.findViewById<View>(R.id.btnNextAO)!!.performClick() }
        assertEquals(2, pager.currentItem)
        assertEquals(POST_NOTIFICATIONS, shadowOf(onboarding).lastRequestedPermission.requestedPermissions.single())
        // The permission is denied, and onboarding must still go on to the main screen.
        onboarding.onRequestPermissionsResult(1, arrayOf(POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))
        // generateSequence drains recorded intents until it meets null; single then requires
        // exactly one of them to name a component.
        val toMain = generateSequence { shadowOf(onboarding).nextStartedActivity }.toList().single { it.component != null }
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)

        // Built from onboarding's own intent with the flag now set, so no further screen is
        // started.
        val later = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        assertNull(shadowOf(later).nextStartedActivity)
        // The three pages are the home, exercises and insights fragments asserted in the next
        // test.
        assertEquals(3, later.findViewById<ViewPager>(R.id.viewPagerAM)!!.adapter!!.count)
    }

    @Test
    fun bottomNavigationSwitchesPagesAndBackReturnsHome() {
        val main = openHome().get()
        val pager = main.findViewById<ViewPager>(R.id.viewPagerAM)!!
        val pages = main.supportFragmentManager.fragments
        assertTrue(pages.any { it is HomeFragment } && pages.any { it is ExerciseHomeFragment } && pages.any { it is RenmeNexFragment })

        main.findViewById<View>(R.id.action_insights)!!.performClick()
        // Insights is page index 2 and exercises is index 1.
        assertEquals(2, pager.currentItem)
        main.findViewById<View>(R.id.action_exercises)!!.performClick()
        assertEquals(1, pager.currentItem)
        // Back from a page other than the first goes to page 0 and does not finish the activity.
        main.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertTrue(!main.isFinishing)
    }

    @Test
    fun aNotificationIntentShowsItsDialogWhoseOkOpensTheArticle() {
        // The type extra names the target, here news_301, and the body extra becomes the dialog's
        // message.
        val main = openHome(Intent(app, MainActivity::class.java)
            .putExtra("type", "news_301").putExtra("title", "New article").putExtra("body", "Five minutes a day")).get()
        // The dialog may appear only after background work posts back, hence the polling.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Five minutes a day", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(WebViewActivity::class.java.name, nextStarted(main))
    }

    @Test
    fun aNotificationDeliveredToTheRunningScreenOpensTheAuthor() {
        val controller = openHome()
        // newIntent delivers the notification through onNewIntent to the screen that is already
        // resumed.
        controller.newIntent(Intent(app, MainActivity::class.java)
            .putExtra("type", "author_anna.author").putExtra("title", "Anna posted a tip"))
        val main = controller.get()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(UserDetailsActivity::class.java.name, nextStarted(main))
    }

    @Test
    fun aNotificationIsShownOnceThoughTheContentRefreshesAgain() {
        val main = openHome(Intent(app, MainActivity::class.java).putExtra("type", "news_301").putExtra("title", "New article")).get()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        // The home page's first load ends before the refresh: one still running when the user sync
        // clears the authors would show a "Not found." dialog of its own.
        val homePage = main.supportFragmentManager.fragments.first { it is HomeFragment }
        // ViewModelProvider on the fragment returns that fragment's existing HomeViewModel, so
        // this reads the live page state.
        idleUntil { ViewModelProvider(homePage)[HomeViewModel::class.java].items.value is ScreenState.Content }
        val downloads = StartedApp.component.assetDownloadViewModelProvider.get()
        var refreshing = false
        // observeForever catches the switch to Selected even if the status is back to Unselected
        // before the next poll; the observer is never removed.
        downloads.status.observeForever { if (it == Selection.Selected) refreshing = true }
        downloads.refresh()
        // The status is already Unselected after openHome, so without the refreshing flag this
        // wait would pass at once.
        idleUntil { refreshing && downloads.status.value == Selection.Unselected }
        // An extra 100 ms lets any dialog posted after the refresh appear before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // getShownDialogs counts every dialog shown during this test, so a repeated notification
        // dialog would make it 2.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
