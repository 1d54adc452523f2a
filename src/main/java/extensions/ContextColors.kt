package extensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/** The colour the current theme gives the attribute. */
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}
