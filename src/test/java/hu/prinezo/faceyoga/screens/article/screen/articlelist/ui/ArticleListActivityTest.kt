package hu.prinezo.faceyoga.screens.article.screen.articlelist.ui

import app.article.adapter.ArticleListAdapter
import app.article.list.ArticleListItem
import hu.prinezo.faceyoga.app.StartedWithServer
import hu.prinezo.faceyoga.screens.webview.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.filter.FilterItemView

@RunWith(RobolectricTestRunner::class)
class ArticleListActivityTest : StartedWithServer() {

    @Test
    fun pullShowsTheServersArticlesAChipNarrowsThemATapOpensTheReader() {
        val activity = Robolectric.buildActivity(ArticleListActivity::class.java).setup().get()
        val binding = activity.binding!!
        // Reads the shown ids in adapter order and gives an empty list while the adapter is not
        // yet an ArticleListAdapter, so waitFor can poll before the first load.
        fun shown() = ((binding.recyclerView.adapter as? ArticleListAdapter)?.getItems() ?: emptyList())
            .map { (it as ArticleListItem).article.id }

        pull(binding.swipeRefreshLayout)
        // The English articles, newest first (the German one is not in the app's language).
        waitFor("the articles") { shown() == listOf(302L, 301L) && !binding.swipeRefreshLayout.isRefreshing }

        // The chips are the filter container's children in display order; the next assertion fixes
        // index 2 as "wellbeing".
        val chips = (0 until binding.filterView.binding!!.containerLayout.childCount)
            .map { binding.filterView.binding!!.containerLayout.getChildAt(it) as FilterItemView }
        assertEquals(listOf("all", "practice", "wellbeing"), chips.map { it.category?.id })
        chips[2].performClick()
        waitFor("the wellbeing articles") { shown() == listOf(302L) }
        // The chip is read from the container again, and the one that was clicked must report
        // itself as selected.
        assertEquals(true, (binding.filterView.binding!!.containerLayout.getChildAt(2) as FilterItemView).filterSelected)

        // measure(0, 0) passes UNSPECIFIED specs, and layout then gives a 1080 by 1920 frame;
        // without this, findViewHolderForAdapterPosition returns null and the !! throws.
        binding.recyclerView.measure(0, 0); binding.recyclerView.layout(0, 0, 1080, 1920)
        binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        // The default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(302L, next.getLongExtra("key_newsid", -1))
    }
}
