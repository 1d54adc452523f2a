/*
 * Draws a row of dots, one for each page of an attached ViewPager. The current page's dot is
 * tinted with the primary color and the others with the accent color. Assigning viewPager
 * registers listeners: selecting a page retints the dots, while an adapter swap or an
 * ItemPagerAdapter item change rebuilds them from the adapter's count and current item.
 */
package hu.prinezo.faceyoga.screens.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.base.LayoutInflatingView
import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import hu.prinezo.faceyoga.R
import ui.pager.ItemPagerAdapter

class PagerIndicatorView(context: Context, attrs: AttributeSet?) : LayoutInflatingView(context, attrs) {

    private val dotSize = context.dpToPx(6f).toInt()
    private val dotMargin = context.dpToPx(12f).toInt()
    /**
     * Holds the dots in the same order they are added to llMain, so a dot's index equals its page
     * position in highlightDot.
     */
    private var dots = mutableListOf<View>()

    override val layoutRes get() = R.layout.view_pager_indicator

    var viewPager: ViewPager? = null
        set(value) {
            field = value
            value?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    highlightDot(position)
                }

            })
            // Dots are rebuilt when the pager's adapter changes and when an ItemPagerAdapter
            // reports item changes.
            value?.addOnAdapterChangeListener { _, _, new ->
                (new as? ItemPagerAdapter)?.setOnItemsChanged {
                    refreshDots()
                }
                refreshDots()
            }
            // This immediate rebuild covers a pager that already has an adapter when it is
            // assigned.
            refreshDots()
        }

    private fun highlightDot(position: Int) {
        dots.forEachIndexed { index, view ->
            view.backgroundTintList =
                ColorStateList.valueOf(context.getCompatColor(if (index == position) R.color.colorPrimary else R.color.colorAccent))
        }
    }

    private fun refreshDots() {
        // With no pager or no adapter, the count is 0. That clears every dot, and highlighting
        // position 0 then tints nothing.
        setupDots(viewPager?.adapter?.count ?: 0)
        highlightDot(viewPager?.currentItem ?: 0)
    }

    private fun setupDots(count: Int) {
        findViewById<LinearLayout>(R.id.llMain).removeAllViews()
        dots.removeAll { true }
        (0 until count).forEach { i ->
            val view = View(context)
            view.background = ContextCompat.getDrawable(context, R.drawable.dot)!!
            view.layoutParams = ViewGroup.MarginLayoutParams(dotSize, dotSize).apply {
                // The first dot has no left margin, so three dots span 3 × 6dp plus 2 × 12dp,
                // which is 42dp.
                leftMargin = if (i == 0) 0 else dotMargin
            }
            findViewById<LinearLayout>(R.id.llMain).addView(view)
            dots.add(view)
        }
    }
}
