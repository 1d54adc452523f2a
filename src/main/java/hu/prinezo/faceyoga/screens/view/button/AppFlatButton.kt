/*
 * Custom flat button whose look comes from XML attributes and is kept in sync by its property
 * setters. Each setter stores the value and then pushes it onto a child view of layoutRes. The
 * setters, including the calls made from init, therefore rely on those children already being in
 * the hierarchy. Setting loading swaps the title for a progress bar and stops clicks until it is
 * cleared.
 */
package hu.prinezo.faceyoga.screens.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.base.LayoutInflatingView
import hu.prinezo.faceyoga.R
import app.ui.context.dpToPx
import app.ui.context.getThemeAttrValue
import viewext.showView

class AppFlatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    override val layoutRes: Int get() = R.layout.view_flatbutton

    var text: CharSequence? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvFlatButton).text = value
        }

    var backgroundTint: Int = Color.WHITE
        set(value) {
            field = value
            findViewById<FrameLayout>(R.id.rootLayoutVF).backgroundTintList = ColorStateList.valueOf(value)
        }

    var textTint: Int = Color.WHITE
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvFlatButton).setTextColor(value)
        }

    var buttonElevation: Float = 0f
        set(value) {
            field = value
            findViewById<FrameLayout>(R.id.rootLayoutVF).elevation = field
        }

    /**
     * The field is written first because the view updates read loading back. While true the button
     * takes no clicks, and setting false restores both views and clickability.
     */
    var loading = false
        set(value) {
            field = value

            findViewById<TextView>(R.id.tvFlatButton).showView(!loading)
            findViewById<ProgressBar>(R.id.progressBarVF).showView(loading)

            isClickable = !loading
        }

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.AppFlatButton, 0, 0)
        try {
            text = array.getString(2)
            backgroundTint = array.getColor(0, Color.WHITE)
            textTint = array.getColor(
                3,
                context.getThemeAttrValue(R.attr.colorAppAccent)
            )
            // Elevation defaults to 8 dp passed through dpToPx, truncated to whole pixels, then
            // stored as a Float.
            buttonElevation = array.getDimensionPixelSize(
                1,
                context.dpToPx(8f).toInt()
            ).toFloat()
        } finally {
            array.recycle()
        }
    }
}
