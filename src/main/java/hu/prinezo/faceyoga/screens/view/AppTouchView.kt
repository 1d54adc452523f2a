/*
 * Touch surface that turns a confirmed single tap into a call to clickListener, leaving all touch
 * handling to a gesture detector.
 */
package hu.prinezo.faceyoga.screens.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

class AppTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    var clickListener: (() -> Unit)? = null

    private var mGestureDetector: GestureDetectorCompat? = GestureDetectorCompat(
        context,
        TapListener()
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mGestureDetector!!.onTouchEvent(event)
    }

    inner class TapListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true claims the gesture, so the detector keeps receiving the later events it
         * needs to recognise a tap.
         */
        override fun onDown(event: MotionEvent): Boolean {
            return true
        }

        /**
         * This fires only after the double-tap timeout passes without a second tap, so the call
         * comes shortly after release.
         */
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            clickListener?.invoke()
            return false
        }
    }
}
