/*
 * Paints its root layout with a top-to-bottom gradient that fades from transparent into a main
 * color. That color is read from the GradientView styleable at construction and applied again
 * whenever it is set.
 */
package hu.prinezo.faceyoga.screens.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import app.base.LayoutInflatingView
import hu.prinezo.faceyoga.R

class GradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    @get:LayoutRes
    override val layoutRes get() = R.layout.view_gradient

    var mainColor: Int = 0
        set(value) {
            field = value
            // Each set builds a new drawable, so a caller holding an earlier getGradientDrawable
            // result keeps the old gradient.
            val gradientDrawable =
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.TRANSPARENT, value)
                )
            findViewById<FrameLayout>(R.id.rootLayout).background = gradientDrawable
        }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.GradientView, 0, 0).apply {
            try {
                // Without the attribute, the gradient fades between two transparent colors.
                mainColor = getColor(0, Color.TRANSPARENT)
            } finally {
                recycle()
            }
        }
        initViews()
    }

    fun getGradientDrawable() = findViewById<FrameLayout>(R.id.rootLayout).background as GradientDrawable
}
