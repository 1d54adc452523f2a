/*
 * Reads theme attribute values and color resources for a Context.
 */
package app.ui.context

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getThemeAttrValue(attr: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows attribute references to the final resolved value.
    theme.resolveAttribute(attr, typedValue, true)

    return typedValue.data
}

fun Context.getCompatColor(@ColorRes colorRes: Int): Int {
    // Colors resolve through the application context, not the calling context's theme.
    return ContextCompat.getColor(applicationContext, colorRes)
}
