/*
 * Opens a tip in read mode once the asset download has finished against the server, then checks
 * what a reader who is not the author sees. The title shows as text, the edit field is gone and
 * the edit button is not visible. Share starts a chooser that wraps a text intent carrying the
 * tip's link. Tapping the author avatar starts an activity with the author's user id. Views are
 * reached through Kotlin synthetic properties on the fragment.
 */
package tip.details.nav

import android.content.Intent
import android.view.View
import app.playlist.AppPlaylist
import app.state2.Selection
import hu.prinezo.faceyoga.app.StartedWithServer
import hu.prinezo.faceyoga.screens.tip.details.ui.TipContainerActivity
import kotlinx.android.synthetic.main.fragment_tip_details.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * StartedWithServer supplies app, waitFor and the server that the download reads from.
 */
@RunWith(RobolectricTestRunner::class)
class TipDetailsFragmentTest : StartedWithServer() {

    @Test
    fun readModeSharesTheTipLinkOpensTheAuthorAndOffersNoEditOnSomeoneElsesTip() {
        val download = app.activityInjector.component.assetDownloadViewModelProvider.get()
        download.refresh()
        // The download is done once its status is back to Selection.Unselected.
        waitFor("the download") { download.status.value == Selection.Unselected }
        val intent = Intent(app, TipContainerActivity::class.java)
            .putExtra("key_playlist", AppPlaylist(listOf(202L), "", 202L))
        val activity = Robolectric.buildActivity(TipContainerActivity::class.java, intent).setup().get()
        // The fragment is attached later, so the test waits until its view exists before the
        // synthetic properties are used.
        waitFor("the page") { activity.supportFragmentManager.fragments.any { it is TipDetailsFragment && it.view != null } }
        val page = activity.supportFragmentManager.fragments.first { it is TipDetailsFragment } as TipDetailsFragment

        assertEquals("Mind your posture", page.tvTitleFT.text.toString())
        assertEquals(View.GONE, page.tiTitleFT.visibility)
        // assertNotEquals with VISIBLE accepts either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, page.btnTipEditFT.visibility)

        page.btnShareTD.performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The link sits in EXTRA_TEXT of the intent wrapped in the chooser's EXTRA_INTENT.
        assertEquals("https://app.example.com/tips?id=202",
            share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        page.userAvatarViewFT.performClick()
        // The author's id travels in the key_user_id extra of the next started activity.
        assertEquals("ben.author", shadowOf(activity).nextStartedActivity.getStringExtra("key_user_id"))
    }
}
