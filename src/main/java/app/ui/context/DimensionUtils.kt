/*
 * Converts dp to pixels by display density, e.g. 8dp at density 2.0 gives 16px.
 */
package app.ui.context

import android.content.Context

fun Context.dpToPx(dp: Float): Float {
    return dp * resources.displayMetrics.density
}
