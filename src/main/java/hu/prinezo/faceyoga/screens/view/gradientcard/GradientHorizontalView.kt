/*
 * Paints the root layout's background with a two-stop gradient from transparent to mainColor, laid
 * out along gradientOrientation. Each setter stores its value and rebuilds the drawable at once.
 * Either property can be set first, and the drawable always reflects both current values.
 */
package hu.prinezo.faceyoga.screens.view.gradientcard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import base.BaseLayoutView
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_gradient.view.*

class GradientHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayoutView(context, attrs, defStyleAttr) {

    override val layoutRes get() = R.layout.view_gradient

    // The default 0 is fully transparent, so the gradient shows nothing visible until a color is
    // assigned.
    var mainColor: Int = 0
        set(value) {
            field = value
            applyGradient()
        }

    var gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
        set(value) {
            field = value
            applyGradient()
        }

    private fun applyGradient() {
        val gradientDrawable = GradientDrawable(
            gradientOrientation,
            intArrayOf(Color.TRANSPARENT, mainColor)
        )

        rootLayout.background = gradientDrawable
    }
}
