/*
 * Image-only button whose icon comes from the iconRes attribute, falling back to a check drawable
 * when none is given. Setting loading hides the image, shows a progress bar and disables the view,
 * and clearing it reverses all three.
 */
package hu.prinezo.faceyoga.screens.view.button

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.base.LayoutInflatingView
import hu.prinezo.faceyoga.R
import viewext.showView

/**
 * button with image
 */
class AppIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    override val layoutRes: Int get() = R.layout.view_button_icon_loadable

    @DrawableRes
    var iconRes: Int = 0
        set(value) {
            field = value
            findViewById<AppCompatImageView>(R.id.imgActionIL).setImageResource(value)
        }

    var loading = false
        set(value) {
            field = value
            updateLoadingState()
        }

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.AppIconButton, 0, 0)
        try {
            // The read goes through the iconRes setter, so the image is applied at once. recycle
            // runs in finally even if the read throws.
            iconRes = array.getResourceId(0, R.drawable.ic_check_black_24dp)
        } finally {
            array.recycle()
        }

        initViews()
    }

    private fun updateLoadingState() {
        findViewById<AppCompatImageView>(R.id.imgActionIL).showView(!loading)
        findViewById<ProgressBar>(R.id.progressBarIL).showView(loading)
        // While loading the view is disabled, not just made unclickable.
        isEnabled = !loading
    }
}
