/*
 * Loads a font resource through ResourcesCompat for this Context. The returned Typeface is
 * nullable.
 */
package app.ui.context

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

fun Context.getFont(@FontRes fontRes: Int): Typeface? {
    return ResourcesCompat.getFont(this, fontRes)
}
