/*
 * Horizontal, non-reversed linear layout manager whose smooth scrolls bring the target item to the
 * centre of the list rather than just into view. The scroll speed is scaled by screen density.
 */
package hu.prinezo.faceyoga.screens.view

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class AppHorizontalLayoutManager(
    context: Context
) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    private var scrollEnabled: Boolean = true

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // Negative positions, such as -1 for no position, are ignored.
        if (position > -1) {
            val smoothScroller =
                CenterSmoothScroller(recyclerView.context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled
    }

    override fun canScrollVertically() = false

    inner class CenterSmoothScroller(context: Context?) :
        LinearSmoothScroller(context) {

        // Scrolls so that the center of the view lands on the center of the box
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Example: a box of 0..1000 and a view of 800..1000 give 500 - 900 = -400, which moves
            // the view 400 pixels toward the start. snapPreference is ignored.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // The result is milliseconds per pixel. At 400 dpi it is 0.5, so 1000 pixels take
            // about 500 ms, and missing metrics fall back to 200.
            return 200f / (displayMetrics?.densityDpi ?: 1)
        }
    }

    companion object
}
