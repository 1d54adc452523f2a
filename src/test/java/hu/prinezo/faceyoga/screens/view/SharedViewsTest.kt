/*
 * Checks two shared widgets under the app's light theme: the pager indicator that draws one dot
 * per page of an ItemPagerAdapter, and the video slider that tells playback updates from user
 * seeks. The indicator test follows the home tutorial's order, giving the indicator the pager
 * before the pager gets its adapter, then reads each dot's background tint to tell the current
 * page from the others. The slider test measures and lays the view out 1000 pixels wide, so touch
 * x coordinates map to known fractions of its length, and records every value the listener
 * reports.
 */
package hu.prinezo.faceyoga.screens.view

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.databinding.HomeTutorialBinding
import app.video.SliderValueListener
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.video.AppVideoSlider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ui.pager.ItemPagerAdapter
import ui.pager.PagerItem

/** The shared views the home, premium and play screens rest on. */
@RunWith(RobolectricTestRunner::class)
class SharedViewsTest {
    /**
     * The AppTheme_Light wrapper gives inflated views the theme attributes and colours they
     * resolve.
     */
    private val context: Context =
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light)

    /**
     * The indicator only counts items, so an empty View and a no-op click are enough for a page.
     */
    private fun page() = object : PagerItem {
        override fun createView(context: Context) = View(context)
        override fun onItemClick(context: Context) {}
    }

    /**
     * A dot's colour is read from its background tint; !! fails the test if a dot has no tint.
     */
    private fun View.tint() = backgroundTintList!!.defaultColor

    @Test
    fun pagerIndicatorFollowsItsPager() {
        val binding = HomeTutorialBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        // As the home tutorial does it: the indicator gets the pager, then the pager its adapter.
        binding.pagerIndicator.viewPager = binding.itemPager
        val adapter = object : ItemPagerAdapter() {}
        binding.itemPager.adapter = adapter
        val dots = binding.root.findViewById<android.widget.LinearLayout>(R.id.llMain)
        assertEquals(0, dots.childCount)

        // New items rebuild the dots; the current page's dot is the primary colour.
        adapter.setItems(listOf(page(), page(), page()))
        // The dots are rebuilt through the main looper, so it is drained before they are counted.
        ShadowLooper.idleMainLooper()
        assertEquals(3, dots.childCount)
        val primary = ContextCompat.getColor(context, R.color.colorPrimary)
        val accent = ContextCompat.getColor(context, R.color.colorAccent)
        assertEquals(listOf(primary, accent, accent), (0..2).map { dots.getChildAt(it).tint() })

        // No idle is needed here: the assertion right after shows the dots are recoloured during
        // the page change itself.
        binding.itemPager.currentItem = 2
        assertEquals(listOf(accent, accent, primary), (0..2).map { dots.getChildAt(it).tint() })
    }

    @Test
    fun videoSliderReportsOnlyADrag() {
        val slider = AppVideoSlider(context, null)
        FrameLayout(context).addView(slider)
        val reported = mutableListOf<Double>()
        slider.listener = object : SliderValueListener {
            override fun onValueChanged(seconds: Double) { reported.add(seconds) }
        }
        // Exact width 1000 with an unspecified height lets the slider choose its own height;
        // layout then spans x from 0 to 1000.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        slider.layout(0, 0, 1000, slider.measuredHeight)

        // Playback moving the thumb is no seek.
        slider.setProgressAndMax(30.0, 120.0)
        // 30 of 120 seconds is 30 / 120 = 0.25 of the length; moving the value this way notifies
        // no listener.
        assertEquals(0.25f, slider.value, 0.001f)
        assertTrue(reported.isEmpty())

        // A drag to the far end reports the whole length in seconds.
        val y = slider.measuredHeight / 2f
        val t = SystemClock.uptimeMillis()
        // Down at the middle (x 500), then a move and up at x 999, the far end; with 120 seconds
        // as max, the last report must fall within half a second of 120.
        listOf(MotionEvent.ACTION_DOWN to 500f, MotionEvent.ACTION_MOVE to 999f, MotionEvent.ACTION_UP to 999f)
            .forEach { (action, x) -> slider.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0)) }
        assertTrue(reported.isNotEmpty())
        assertEquals(120.0, reported.last(), 0.5)
    }
}
