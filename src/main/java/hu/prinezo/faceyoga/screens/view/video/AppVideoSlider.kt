/*
 * A Material slider for video progress that holds a fraction of a stored maximum instead of
 * absolute positions. Tint and a hidden label are applied once at construction. setProgressAndMax
 * stores the maximum and moves the thumb. User drags are multiplied back by that maximum before
 * reaching the listener.
 */
package hu.prinezo.faceyoga.screens.view.video

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import app.ui.context.getCompatColor
import app.video.SliderValueListener
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import hu.prinezo.faceyoga.R

class AppVideoSlider : Slider {
    var listener: SliderValueListener? = null
    /**
     * Zero until setProgressAndMax runs. While it is zero or negative, the thumb is held at 0 and
     * drags are not reported.
     */
    private var maxValue: Double = 0.0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        init()
    }

    private fun init() {
        applyTint()
        configureLabel()
        setupTouchListener()
    }

    private fun applyTint() {
        val primary = ColorStateList.valueOf(context.getCompatColor(R.color.colorPrimary))
        val track = ColorStateList.valueOf(context.getCompatColor(R.color.colorPrimary_008))

        trackActiveTintList = primary
        thumbTintList = primary
        trackInactiveTintList = track
        haloTintList = primary
    }

    private fun configureLabel() {
        labelBehavior = LabelFormatter.LABEL_GONE
    }

    private fun setupTouchListener() {
        addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                notifyListener(value.toDouble())
            }
        }
    }

    fun setProgressAndMax(progress: Double, max: Double) {
        maxValue = max
        updateValue(progress)
    }

    // The slider works on the fraction of maxValue, not on the absolute progress
    private fun updateValue(progress: Double) {
        // For example, progress 30 with max 120 gives 0.25.
        val normalizedValue = if (maxValue > 0) {
            (progress / maxValue).toFloat()
        } else {
            0f
        }
        value = normalizedValue
    }

    private fun notifyListener(progress: Double) {
        if (maxValue <= 0) return
        // Reverses updateValue: a fraction of 0.25 with max 120 reports 30.0.
        val value = maxValue * progress
        listener?.onValueChanged(value)
    }
}
