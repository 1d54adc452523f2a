/*
 * Styles the inflated label root once its views are set up: rounded corners, an accent-colored
 * stroke, a primary fill color and white text. Each helper re-reads the binding and skips silently
 * when it or its root is null. All colors come from resources, so no field state is involved.
 */
package hu.prinezo.faceyoga.screens.view.label

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import ui.base.BindingFrameLayout
import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import app.databinding.LabelNewBinding
import hu.prinezo.faceyoga.R
import app.ui.layout.FlatLayoutUtils

/**
 * Label with rounded corners, an accent stroke, a primary fill and white text.
 */
class AppNewLabel : BindingFrameLayout<ViewBinding> {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createBinding(): ViewBinding = LabelNewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onSetupViews() {
        applyStyle()
    }

    private fun applyStyle() {
        applyCornerRadius()
        applyStroke()
        applyTextColors()
    }

    private fun applyCornerRadius() {
        (binding as LabelNewBinding?)?.root?.run {
            val corner = context.dpToPx(10f)
            FlatLayoutUtils.setCornerRadius(this, corner)
        }
    }

    private fun applyStroke() {
        (binding as LabelNewBinding?)?.root?.run {
            // The 2dp stroke width is truncated to whole pixels by toInt before being passed to
            // setStroke.
            val widthPx = context.dpToPx(2f).toInt()
            val color = context.getCompatColor(R.color.colorAccent)
            FlatLayoutUtils.setStroke(this, widthPx, color)
        }
    }

    private fun applyTextColors() {
        (binding as LabelNewBinding?)?.root?.run {
            val color = context.getCompatColor(R.color.colorPrimary)
            // Despite the method name, this block sets the background fill; the text color is set
            // in the block below.
            FlatLayoutUtils.setFillColor(this, color)
        }
        (binding as LabelNewBinding?)?.root?.run {
            val color = context.getCompatColor(R.color.white)
            setTextColor(color)
        }
    }

}
