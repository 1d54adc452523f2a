package hu.prinezo.faceyoga.screens.premium.screens.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * LinearLayout that draws its content scaled by [scale] around its center.
 */
class CarouselLinearLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    init {
        // LinearLayout skips onDraw by default, so without this the scale would never be applied.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // scale canvas around its center
        val scale = scale
        // The pivot uses integer division, so a width of 101 pivots at x = 50.
        canvas.scale(scale, scale, (width / 2).toFloat(), (height / 2).toFloat())
    }

    var scale = 1f
        set(value) {
            field = value
            // Redraws so a new scale shows at once.
            invalidate()
        }
}
