/*
 * Drives the tip pager end to end against the test server. It first completes the asset download
 * so the tips are local, then opens the pager on a two-tip playlist and swipes to the second page.
 * It checks that an interstitial is reported for a user who is not premium, that the remove-ads
 * button starts the premium screen, and that the close button finishes the activity.
 */
package hu.prinezo.faceyoga.screens.tip.details.ui

import ads.AdNetwork
import android.content.Intent
import app.playlist.AppPlaylist
import hu.prinezo.faceyoga.app.StartedWithServer
import kotlinx.android.synthetic.main.activity_tip_container.*
import app.state2.Selection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View

@RunWith(RobolectricTestRunner::class)
class TipContainerActivityTest : StartedWithServer() {

    @Test
    fun pagingShowsAnInterstitialToAUserWhoIsNotPremiumAndRemoveAdsOpensPremium() {
        // The download the home screen starts: users (the tips' authors), exercises, tips, articles.
        val download = app.activityInjector.component.assetDownloadViewModelProvider.get()
        download.refresh()
        // The download counts as done once its status returns to Selection.Unselected, so the
        // pager opens only after that point.
        waitFor("the download") { download.status.value == Selection.Unselected }
        val intent = Intent(app, TipContainerActivity::class.java)
            .putExtra("key_playlist", AppPlaylist(listOf(202L, 201L), "", 202L))
        val activity = Robolectric.buildActivity(TipContainerActivity::class.java, intent).setup().get()
        waitFor("the pages") { activity.viewPagerTD.adapter?.count == 2 }
        assertEquals(0, activity.viewPagerTD.currentItem)

        activity.viewPagerTD.currentItem = 1
        // Only the latest AdNetwork report is compared, so an earlier report can't satisfy the
        // wait.
        waitFor("the ad") { AdNetwork.reports.lastOrNull() == "show interstitial over TipContainerActivity" }

        assertEquals(View.VISIBLE, activity.btnRemoveAds.visibility)
        activity.btnRemoveAds.performClick()
        assertEquals("hu.prinezo.faceyoga.screens.premium.screens.ui.PremiumActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
        activity.btnCloseTD.performClick()
        assertTrue(activity.isFinishing)
    }
}
