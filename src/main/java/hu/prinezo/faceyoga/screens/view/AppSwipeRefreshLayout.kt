/*
 * Swipe-to-refresh container that tints its progress indicator with the primary colour as soon as
 * it is constructed. It has only the two-argument constructor.
 */
package hu.prinezo.faceyoga.screens.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.context.getCompatColor
import hu.prinezo.faceyoga.R

class AppSwipeRefreshLayout(context: Context, attributeSet: AttributeSet?) :
    SwipeRefreshLayout(context, attributeSet) {

    init {
        applyColorScheme()
    }

    private fun applyColorScheme() {
        setColorSchemeColors(context.getCompatColor(R.color.colorPrimary))
    }

}
