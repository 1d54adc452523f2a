/*
 * Gives touched views press feedback: on ACTION_DOWN they shrink to 95% and fade to half opacity,
 * and on ACTION_UP or ACTION_CANCEL they return to full size and opacity after 100 ms. onTouch
 * derives delay, scale and alpha from the event's action, then animate plays the enabled animators
 * together over 200 ms. Other actions, such as moves, start no animation because alphaFor returns
 * null for them.
 */
package app.core

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.animation.fadeAnimator
import app.animation.scaleXAnimator
import app.animation.scaleYAnimator

/**
 * The flags decide which animators join the set; with both false the set is empty.
 */
class TouchScaleListener(
    private val scaleEnabled: Boolean,
    private val alphaEnabled: Boolean
) : View.OnTouchListener {
    private val interpolator = AccelerateDecelerateInterpolator()

    private fun animate(
        view: View,
        delay: Long,
        scale: Float,
        alpha: Float
    ) {
        val set = AnimatorSet()
        set.playTogether(createAnimators(view, scale, alpha))
        set.duration = 200
        set.startDelay = delay
        set.interpolator = interpolator
        set.start()
    }

    /**
     * A null result here means this action gets no animation.
     */
    private fun alphaFor(event: MotionEvent?) = when (event?.action) {
        MotionEvent.ACTION_DOWN -> 0.5f
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> 1f
        else -> null
    }

    private fun createAnimators(
        view: View,
        scale: Float,
        alpha: Float
    ): Collection<ObjectAnimator> {
        val alphaAnimation = fadeAnimator(view, alpha)
        val scaleX = scaleXAnimator(view, scale)
        val scaleY = scaleYAnimator(view, scale)
        val animators = mutableListOf<ObjectAnimator>()
        if (alphaEnabled) animators.add(alphaAnimation)
        if (scaleEnabled) {
            animators.add(scaleX)
            animators.add(scaleY)
        }
        return animators
    }

    /**
     * Release waits 100 ms, so even a quick tap shows the pressed state before it springs back.
     */
    private fun delayFor(event: MotionEvent?) = when (event?.action) {
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> 100L
        else -> 0L
    }

    private fun scaleFor(
        view: View,
        event: MotionEvent?
    ) = when (event?.action) {
        MotionEvent.ACTION_DOWN -> 0.95f
        else -> 1f
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view == null) return false
        // Only enabled views that have a click listener get feedback.
        if (view.isEnabled && view.hasOnClickListeners()) {
            val delay = delayFor(event)
            val scale = scaleFor(view, event)
            val alpha = alphaFor(event)
            if (alpha != null) animate(view, delay, scale, alpha)
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false
    }

    companion object
}
