package app.core

import android.view.MotionEvent
import android.view.View

private fun View.setTouchFeedback(scaleEnabled: Boolean, alphaEnabled: Boolean) {
    setOnTouchListener(TouchScaleListener(scaleEnabled, alphaEnabled))
}

/**
 * alphaEnabled is always true here, and disableScale is inverted into scaleEnabled.
 */
fun View.setOnVisualClickListener(disableScale: Boolean = false, listener: () -> Unit) {
    setOnVisualClickListener(!disableScale, true, listener)
}

fun View.setOnVisualClickListener(scaleEnabled: Boolean, alphaEnabled: Boolean, listener: () -> Unit) {
    // This replaces any touch listener the view already has.
    setTouchFeedback(scaleEnabled, alphaEnabled)
    setOnClickListener {
        listener.invoke()
    }
}

/**
 * A click with the full press feedback (scale and fade). With interceptParentTouchEvents, a press
 * also keeps its parents from taking the gesture over, so a scrolling parent can't cancel it.
 */
fun View.setVisualClickListener(interceptParentTouchEvents: Boolean = false, listener: () -> Unit) {
    setOnVisualClickListener(listener = listener)
    if (interceptParentTouchEvents) {
        val feedback = TouchScaleListener(scaleEnabled = true, alphaEnabled = true)
        setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) view.parent?.requestDisallowInterceptTouchEvent(true)
            feedback.onTouch(view, event)
        }
    }
}
