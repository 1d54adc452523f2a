/*
 * A ViewPager whose touch handling is off unless swipeable is set. While it is off, pages change
 * only from code.
 */
package hu.prinezo.faceyoga.screens.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    var swipeable = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (swipeable) super.onInterceptTouchEvent(ev) else false
    }

    /**
     * Returning false leaves every touch unconsumed by the pager.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (swipeable) super.onTouchEvent(ev) else false
    }
}
