/*
 * Checks the tip list against the test server. A pull to refresh fills the list with tips 202 and
 * 201, in that order. A tap on the second row starts the pager with a playlist of both ids
 * starting on 201, and the pager built from that intent opens on page 1.
 */
package hu.prinezo.faceyoga.screens.tip.list.ui

import app.playlist.AppPlaylist
import hu.prinezo.faceyoga.app.StartedWithServer
import hu.prinezo.faceyoga.screens.tip.details.ui.TipContainerActivity
import kotlinx.android.synthetic.main.activity_tip_container.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tipadapter.TipListAdapter
import tiplist.TipListItem

@RunWith(RobolectricTestRunner::class)
class TipListActivityTest : StartedWithServer() {

    @Test
    fun pullShowsTheServersTipsAndATapOpensThePagerOnThatTip() {
        val activity = Robolectric.buildActivity(TipListActivity::class.java).setup().get()
        val binding = activity.binding!!
        // Reads the shown tip ids in adapter order; an adapter that isn't set yet reads as an
        // empty list.
        fun shown() = ((binding.recyclerView.adapter as? TipListAdapter)?.getItems() ?: emptyList())
            .map { (it as TipListItem).tip.tip?.id }

        pull(binding.swipeRefreshLayout)
        // The wait also requires the refresh indicator to stop, so the list is final before rows
        // are tapped.
        waitFor("the tips") { shown() == listOf(202L, 201L) && !binding.swipeRefreshLayout.isRefreshing }

        // The RecyclerView is measured and laid out by hand at 1080 by 1920 so it creates view
        // holders. Without that step, findViewHolderForAdapterPosition has no holder to return.
        binding.recyclerView.measure(0, 0); binding.recyclerView.layout(0, 0, 1080, 1920)
        binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The playlist keeps the list's order and the empty string, and names the tapped tip, 201,
        // as its start.
        assertEquals(AppPlaylist(listOf(202L, 201L), "", 201L), intent.getSerializableExtra("key_playlist"))

        val pager = Robolectric.buildActivity(TipContainerActivity::class.java, intent).setup().get()
        waitFor("the pages") { pager.viewPagerTD.adapter?.count == 2 }
        assertEquals(1, pager.viewPagerTD.currentItem)
    }
}
