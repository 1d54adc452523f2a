package app.core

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
