/*
 * Builds an outline provider that rounds only a view's top corners, converting the dp radius with
 * the context's display metrics.
 */
package app.ui

import android.content.Context
import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider

private fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

fun Context.topRoundedOutlineProvider(dpRadius: Float): ViewOutlineProvider = object : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: android.graphics.Outline?) {
        // For example, 20 dp at a density of 2 gives 40 px, so a 300 by 100 view gets the rect 0,
        // 0, 300, 140.
        val radiusPx = this@topRoundedOutlineProvider.dpToPx(dpRadius)
        val width = view?.width ?: 0
        val height = view?.height ?: 0
        // The outline reaches past the bottom edge so only the top corners are rounded
        outline?.setRoundRect(0, 0, width, (height + radiusPx).toInt(), radiusPx)
    }
}
