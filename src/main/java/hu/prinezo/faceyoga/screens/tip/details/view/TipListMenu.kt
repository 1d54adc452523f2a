/*
 * Bottom-sheet tip menu that follows a ViewPager: once a page settles, the collapsed header
 * (CurrentTipView) and the list's highlighted row switch to that page, and clicking a row moves
 * the pager. The page listener is added when viewPager is assigned and removed in detach, which
 * also drops the sheet controller. setupSlidingPanel must run before the header click or a
 * single-tip list can act on the sheet; its slide callback cross-fades the list in and the header
 * out.
 */
package hu.prinezo.faceyoga.screens.tip.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_tip_list_menu.view.*
import app.tips2.TipDetails
import base.BaseLayoutView
import app.extensions.setHeight
import viewext.showOrGone as setVisible
import panel.BottomSheetController

class TipListMenu(context: Context, attrs: AttributeSet?) : BaseLayoutView(context, attrs, 0) {

    var viewPager: ViewPager? = null
        set(value) {
            field = value
            // detach removes the listener only from the pager stored at that moment.
            value?.addOnPageChangeListener(pageListener)
        }

    private var slidingPanel: BottomSheetController? = null

    var tips: List<TipDetails>? = null
        set(value) {
            field = value
            recyclerViewTLM.items = value

            // A single tip cannot be paged, so onPageSelected is called directly to size the list
            // once, and the sheet and its toggle are switched off; before setupSlidingPanel the
            // setEnabled call does nothing.
            if (value?.size == 1) {
                pageListener.onPageSelected(0)
                slidingPanel?.setEnabled(false)
                viewToggle.setVisible(false)
            }
        }

    private val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Only a settled position (offset 0) binds the header and row, so frames between pages
            // change nothing; tips must be set before the pager scrolls or the !! throws.
            if (positionOffset == 0f) {
                setupCurrentTipView(tips!![position])
                recyclerViewTLM.selectedPosition = position
            }
        }

        override fun onPageScrollStateChanged(index: Int) {
        }

        override fun onPageSelected(index: Int) {
            updateListHeight()
        }
    }

    private var panelHeight: Float? = null

    companion object {}

    override val layoutRes: Int get() = R.layout.view_tip_list_menu

    private val maxPagesCount: Int
        get() = viewPager?.adapter?.count ?: 1

    private fun updateListHeight() {
        // Computed once: with 3 pages and a row dimension of 100px the list is 300px tall, with 10
        // pages it caps at 460px. Without an adapter the count falls back to 1.
        if (panelHeight == null) {
            // The list shows at most 4.6 rows
            panelHeight = Math.min(4.6f, maxPagesCount.toFloat()) * context.resources.getDimension(R.dimen.sliding_up_panel_list_height)
            recyclerViewTLM.setHeight(panelHeight!!.toInt())
        }
    }

    override fun initViews() {

        recyclerViewTLM.itemClickListener = { position -> viewPager?.setCurrentItem(position) }

        currentTipViewTLM.setOnClickListener {
            slidingPanel?.toggle()
        }
    }

    val isPanelExpanded: Boolean
        get() = slidingPanel?.isExpanded() ?: false

    private fun setupCurrentTipView(tip: TipDetails) {
        currentTipViewTLM.tipDetails = tip
    }

    /**
     * Dropping the controller means the next setupSlidingPanel builds a fresh one.
     */
    fun detach() {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = null
        slidingPanel = null
    }

    fun setupSlidingPanel() {
        if (slidingPanel == null) {
            slidingPanel = BottomSheetController(this, true)
            // The list starts hidden and disabled, so only the header shows until the sheet moves.
            recyclerViewTLM.applySlideProgress(0f)
            slidingPanel?.setOnSlideListener { offset ->
                recyclerViewTLM.applySlideProgress(offset)
                // At offset 0.3 the list has alpha 0.3 and the header 0.7; at offset 1 the header
                // is hidden and disabled.
                currentTipViewTLM.applySlideProgress(1 - offset)
            }
        }
    }

    private fun View.applySlideProgress(progress: Float) {
        // Any progress above 0 shows and enables the view; exactly 0 hides and disables it.
        alpha = progress
        setVisible(progress > 0)
        isEnabled = progress > 0
    }
}
