/*
 * Shows one filter option as a label in the binding's root view, whose text comes from the
 * assigned item's filterTitle and whose colour and border follow a marked flag set by the owning
 * filter view. Setting filterItem rewrites the label, and setMarked recolours the text and
 * switches a 2dp accent border on or off through FlatLayoutUtils. During setup it sets the root's
 * top padding to half of the root's height. If the root has not been measured yet, that step waits
 * in a global-layout listener until the size is non-zero.
 */
package hu.prinezo.faceyoga.screens.exercise.exercisehome.view.filter.base

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import app.databinding.ViewExerciseHomeFilterItemBinding
import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import app.filter.ExerciseHomeFilterItem
import hu.prinezo.faceyoga.R
import ui.base.BindingFrameLayout
import app.ui.layout.FlatLayoutUtils

class ExerciseHomeFilterItemView : BindingFrameLayout<ViewExerciseHomeFilterItemBinding> {

    /**
     * The setter updates the label immediately; if the binding is not ready yet, the safe-call
     * chain skips the update and the label stays unset.
     */
    var filterItem: ExerciseHomeFilterItem? = null
        set(value) {
            field = value
            updateLabel()
        }

    /**
     * Starts unmarked, and only setMarked changes it, so each change restyles both the text colour
     * and the border together.
     */
    private var marked = false

    fun setMarked(marked: Boolean) {
        this.marked = marked
        refreshMarkedState()
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun createBinding(): ViewExerciseHomeFilterItemBinding {
        return ViewExerciseHomeFilterItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onSetupViews() {
        updateLayout()
    }

    private fun centerText() {
        binding?.root?.run {
            val width = measuredWidth
            val height = measuredHeight

            // A zero size means layout has not run yet, so half of the height would give a zero
            // padding; in that case the listener does the same work later.
            if (width > 0 && height > 0) {
                // For example, a root that is 40px tall gets a top padding of 20px.
                val verticalPadding = (binding?.root?.height?.toFloat() ?: 0f) / 2f

                binding?.root?.let { flatLayoutTextView ->
                    FlatLayoutUtils.setTopPadding(flatLayoutTextView, verticalPadding)
                }
            } else {
                viewTreeObserver.addOnGlobalLayoutListener(FilterItemLayoutListener(this, this@ExerciseHomeFilterItemView))
            }
        }
    }

    private fun updateLayout() {
        centerText()
    }

    private fun updateLabel() {
        binding?.root?.text = filterItem?.filterTitle
    }

    private fun refreshMarkedState() {
        applyTextColor()
        applyMarkedStyle()
    }

    private fun applyMarkedStyle() {
        val borderColor = if (marked) context.getCompatColor(R.color.colorAccent) else Color.TRANSPARENT
        // When marked, 2dp is converted to pixels and truncated to an Int; when unmarked, a width
        // of 0 with a transparent colour removes the border.
        val borderWidth = if (marked) context.dpToPx(2f).toInt() else 0

        binding?.root?.let { textView ->
            FlatLayoutUtils.setBorder(textView, borderWidth, borderColor)
        }
    }

    private fun applyTextColor() {
        val color = context.getCompatColor(if (marked) R.color.colorAccent else R.color.colorPrimary)
        binding?.root?.setTextColor(color)
    }

    private class FilterItemLayoutListener(
        private val view: View,
        private val itemView: ExerciseHomeFilterItemView
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                // The listener stays registered through every layout pass that still reports a
                // zero size, and is removed on the first measured pass so the padding is applied
                // only once.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val verticalPadding = (itemView.binding?.root?.height?.toFloat() ?: 0f) / 2f

                itemView.binding?.root?.let { flatLayoutTextView ->
                    FlatLayoutUtils.setTopPadding(flatLayoutTextView, verticalPadding)
                }
            }
        }
    }
}
