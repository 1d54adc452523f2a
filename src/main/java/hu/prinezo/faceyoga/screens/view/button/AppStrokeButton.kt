/*
 * TextView styled as an outlined, pill-shaped button. Padding, font, size and accent colour are
 * set at once. The accent stroke, with a corner radius of half the height, needs a measured size.
 * At construction the view is normally unmeasured, so the border is left to a global layout
 * listener that applies it on the first pass with a positive size and then unregisters.
 */
package hu.prinezo.faceyoga.screens.view.button

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import app.core.FontWeight
import app.extensions.setFont
import hu.prinezo.faceyoga.R
import app.ui.setCornerRadius
import app.ui.setStroke
import app.ui.context.dpToPx
import app.ui.context.getCompatColor

class AppStrokeButton(
    context: Context,
    attrs: AttributeSet?
) : TextView(context, attrs) {

    init {
        initStyle()
    }

    private fun initStyle() {
        applyTextStyle()
        applyStrokeBorder()
    }

    private fun applyTextStyle() {
        setPadding(
            context.dpToPx(16f).toInt(), context.dpToPx(8f).toInt(),
            context.dpToPx(16f).toInt(), context.dpToPx(8f).toInt()
        )

        setFont(FontWeight.REGULAR)

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)

        setTextColor(context.getCompatColor(R.color.colorAccent))
    }

    private fun applyStrokeBorder() {
        if (measuredWidth > 0 && measuredHeight > 0) {
            // Half the height makes both ends fully round; for example, a 48 px tall button gets a
            // 24 px radius.
            setCornerRadius(height / 2f)

            val borderWidth = context.dpToPx(2f).toInt()
            setStroke(borderWidth, context.getCompatColor(R.color.colorAccent))
        } else {
            // the size is unknown until the first layout pass
            viewTreeObserver.addOnGlobalLayoutListener(StrokeAfterLayoutListener(this, this))
        }
    }

    /**
     * Holds the button twice: once as the view whose size is checked and once as the view that is
     * styled. applyStrokeBorder passes the same instance for both.
     */
    class StrokeAfterLayoutListener(
        private val target: View,
        private val button: AppStrokeButton
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            if (target.measuredWidth > 0 && target.measuredHeight > 0) {
                target.viewTreeObserver.removeOnGlobalLayoutListener(this)

                button.setCornerRadius(button.height / 2f)

                val borderWidth = button.context.dpToPx(2f).toInt()
                button.setStroke(borderWidth, button.context.getCompatColor(R.color.colorAccent))
            }
        }
    }
}
