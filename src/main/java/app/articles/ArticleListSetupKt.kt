/*
 * Sets up the article list screen. The toolbar gets a formatted title and a back icon that
 * finishes the activity. The app bar and the swipe-refresh layout are then shifted by the
 * toolbar's height. Those offsets need a measured toolbar, so they are applied at once if it
 * already has a size, or otherwise after the first layout pass that gives it one.
 */
package app.articles

import android.view.ViewTreeObserver
import app.core.setOnVisualClickListener
import app.extensions.setBottomMargin
import app.extensions.setTopMargin
import app.text.TextFormatter
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.article.screen.articlelist.ui.ArticleListActivity

/**
 * The title is set first; the offset step may only register a layout listener and return, so
 * nothing here waits for layout.
 */
fun ArticleListActivity.setupArticleList() {
    setupTitleAndBack()
    applyOffsetsWhenLaidOut()
}

// Offsets the content by the toolbar height once the toolbar has been measured
private fun ArticleListActivity.applyOffsetsWhenLaidOut() {
    // Without a bound toolbar container there is nothing to measure, so no offsets are applied at
    // all.
    val container = binding?.toolBarContainer ?: return

    if (container.measuredWidth > 0 && container.measuredHeight > 0) {
        // The height falls back to 0 if the binding has gone away.
        val h = binding?.toolBarContainer?.height ?: 0
        applyAppBarOffset(h)
        applySwipeRefreshOffset(h)
    } else {
        // The listener runs on each layout pass until the container has a nonzero size, then
        // removes itself so the offsets are applied only once; for example, a 56 px toolbar gives
        // the app bar a 56 px top margin and the swipe-refresh layout a 56 px bottom margin.
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (container.measuredWidth > 0 && container.measuredHeight > 0) {
                    container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val h = binding?.toolBarContainer?.height ?: 0
                    applyAppBarOffset(h)
                    applySwipeRefreshOffset(h)
                }
            }
        })
    }
}

private fun ArticleListActivity.applyAppBarOffset(px: Int) {
    binding?.appBarLayout?.let { it.setTopMargin(px) }
}

private fun ArticleListActivity.applySwipeRefreshOffset(px: Int) {
    binding?.swipeRefreshLayout?.let { it.setBottomMargin(px) }
}

private fun ArticleListActivity.setupTitleAndBack() {
    binding?.toolBar?.text?.text = TextFormatter.format(getString(R.string.articles_title))
    binding?.toolBar?.icon?.setOnVisualClickListener { finish() }
}
