/*
 * Runs the started program through the settings page and the tip pager, switching the store's
 * premium answer. It checks the banner text and counts interstitial reports from AdNetwork. A page
 * change in the pager must add a shown interstitial only while premium is off.
 */
package app.ads

import ads.AdNetwork
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.playlist.AppPlaylist
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.app.StartedProgram
import hu.prinezo.faceyoga.screens.tip.details.ui.TipContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Interstitials in the tip pager go to non-premium users only; premium also shows on the settings banner. */
@RunWith(RobolectricTestRunner::class)
class PremiumHidesAdsTest : StartedProgram() {

    /**
     * Counts matching entries in AdNetwork's report list; comparing counts before and after
     * isolates the ads shown by this test.
     */
    private fun shownAds() = AdNetwork.reports.count { it == "show interstitial over TipContainerActivity" }

    @Test
    fun tipPagerShowsAnInterstitialOnlyWithoutPremiumAndPremiumChangesTheBanner() {
        val page = openSettings(openHome())
        val banner = page.requireView().findViewById<TextView>(R.id.tvPremiumTextPB)
        // The banner is checked only once the store is offline, when it shows the default title.
        awaitStoreOffline()
        assertEquals(app.getString(R.string.premium_banner_title), banner.text.toString())
        // The banner text follows the store answer immediately, with no wait.
        storeAnswers(premium = true)
        assertEquals(app.getString(R.string.premium_banner_title_activated), banner.text.toString())
        // Baseline taken after premium is on, so earlier reports don't affect the comparisons
        // below.
        val before = shownAds()

        val tips = Robolectric.buildActivity(TipContainerActivity::class.java, Intent(app, TipContainerActivity::class.java)
            .putExtra("key_playlist", AppPlaylist(listOf(201L, 202L), null, 201L))).setup().get()
        val pager = tips.findViewById<ViewPager>(R.id.viewPagerTD)
        val removeAds = tips.findViewById<View>(R.id.btnRemoveAds)
        // Waits until both playlist ids have pages and premium has hidden the remove-ads button.
        await("the tips") { pager.adapter?.count == 2 && removeAds.visibility == View.GONE }
        // Moving from page 0 to 1 is the page change that can trigger an interstitial; idle runs
        // the posted work before counting.
        pager.currentItem = 0
        pager.currentItem = 1
        idle()
        assertEquals(before, shownAds())

        // The banner updates synchronously, while the pager's button follows later, hence the
        // await.
        storeAnswers(premium = false)
        assertEquals(app.getString(R.string.premium_banner_title), banner.text.toString())
        await("no premium in the pager") { removeAds.visibility == View.VISIBLE }
        pager.currentItem = 0
        pager.currentItem = 1
        idle()
        // The same page change now adds exactly one interstitial.
        assertEquals(before + 1, shownAds())
    }
}
