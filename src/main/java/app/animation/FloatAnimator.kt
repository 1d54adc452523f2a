/*
 * Wraps one ValueAnimator that tweens a float and hands every frame to subclasses through
 * onValueChanged. Construction runs initAnimator, which sets a 225 ms duration and the linear
 * interpolator, and registers this object as the update listener plus a listener that keeps
 * isAnimating in step with start and end. animateTo starts from the last value reported by an
 * update, which is 0 before the first frame, so a new call picks up where the previous tween left
 * off.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

abstract class FloatAnimator : Constants(), ValueAnimator.AnimatorUpdateListener {
    private var valueAnimator: ValueAnimator? = null
    private var currentValue = 0f
    private var interpolator: Interpolator = LinearInterpolator()
    var duration: Long = 0
        set(duration) {
            field = duration
            valueAnimator!!.duration = duration
        }

    var isAnimating = false
    private fun initAnimator() {
        valueAnimator = ValueAnimator()
        duration = 225L
        valueAnimator!!.interpolator = interpolator
        valueAnimator!!.addUpdateListener(this)
        valueAnimator!!.addListener(animatorListener)
        isAnimating = false
    }

    private val animatorListener: Animator.AnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            isAnimating = false
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            isAnimating = true
        }
    }

    open fun animateTo(targetValue: Float) {
        animateBetween(currentValue, targetValue)
    }

    open fun animateBetween(fromValue: Float, toValue: Float) {
        valueAnimator!!.setObjectValues(fromValue, toValue)
        valueAnimator!!.start()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        currentValue = animation.animatedValue as Float
        onValueChanged(currentValue)
    }

    protected abstract fun onValueChanged(value: Float)

    /**
     * This block sits below the animatorListener declaration so the listener is already
     * initialized when initAnimator registers it.
     */
    init {
        initAnimator()
    }
}
