/*
 * Inflates a layout with this group supplying the layout params but does not attach the view,
 * leaving the caller to add it.
 */
package app.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflateView(res: Int): View {
    return LayoutInflater.from(context).inflate(res, this, false)
}
