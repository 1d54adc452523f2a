/*
 * Button with an optional icon and a title, both read from XML, plus a loading mode. Icon
 * visibility is computed from hasIcon in both updateIcon and updateLoadingState. The icon stays
 * hidden whenever a load is running or no icon is set. The icon collapses with showOrGone, while
 * the title and progress bar switch with showView.
 */
package hu.prinezo.faceyoga.screens.view.button

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.base.LayoutInflatingView
import hu.prinezo.faceyoga.R
import viewext.showOrGone
import viewext.showView

class AppIconTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    override val layoutRes: Int get() = R.layout.view_button_icontext

    @DrawableRes
    var iconRes: Int = 0
        set(value) {
            field = value
            updateIcon()
        }

    var text: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvButtonTitleBI).text = value
        }

    var loading = false
        set(value) {
            field = value
            updateLoadingState()
        }

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.AppIconTextButton, 0, 0)
        try {
            iconRes = array.getResourceId(0, 0)
            text = array.getString(1)
        } finally {
            array.recycle()
        }

        initViews()
    }

    /**
     * Example: a nonzero iconRes with loading true gives false, so the icon stays gone until
     * loading is cleared.
     */
    private fun hasIcon(): Boolean =
        !loading && iconRes != 0

    private fun updateIcon() {
        // Zero means no icon, so the old drawable is cleared rather than left showing.
        if (iconRes == 0) {
            findViewById<ImageView>(R.id.imgButtonIconBI).setImageDrawable(null)
        } else {
            findViewById<ImageView>(R.id.imgButtonIconBI).setImageResource(iconRes)
        }

        findViewById<ImageView>(R.id.imgButtonIconBI).showOrGone(hasIcon())
    }

    private fun updateLoadingState() {
        findViewById<ImageView>(R.id.imgButtonIconBI).showOrGone(hasIcon())
        findViewById<TextView>(R.id.tvButtonTitleBI).showView(!loading)
        findViewById<ProgressBar>(R.id.progressBarBI).showView(loading)
    }
}
