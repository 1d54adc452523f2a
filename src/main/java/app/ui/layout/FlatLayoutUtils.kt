/*
 * Each styling member goes through the app.ui shape extensions, which reuse a mutated
 * GradientDrawable background or install a new one. Calls therefore add up on the same shape
 * whatever their order: a corner call followed by a colour call keeps both. Only the shadow and
 * padding members leave the background alone; the shadow sets elevation, and padding changes
 * layout.
 */
package app.ui.layout

import android.view.View
import app.ui.setCornerRadii
import app.ui.setCornerRadius
import app.ui.applyBackgroundColor
import app.ui.setShadow
import app.ui.setStroke

/**
 * Shape styling (corners, fill, stroke, shadow) for callers that use it in static form, Java
 * included. Each member keeps the name its callers use and goes to the one View shape extension
 * in app.ui.
 */
object FlatLayoutUtils {

    @JvmStatic
    fun setCornerRadius(view: View, radius: Float) = view.setCornerRadius(radius)

    /**
     * The Double overloads narrow with toFloat, so a radius of 8.7 becomes 8.7f; precision beyond
     * Float is dropped.
     */
    @JvmStatic
    fun setCornerRadius(view: View, radius: Double) = view.setCornerRadius(radius.toFloat())

    @JvmStatic
    fun applyCornerRadius(view: View, radius: Float) = view.setCornerRadius(radius)

    @JvmStatic
    fun applyCornerRadius(view: View, radius: Double) = view.setCornerRadius(radius.toFloat())

    /**
     * The arguments run clockwise from the top left, and each corner uses its radius for both x
     * and y.
     */
    @JvmStatic
    fun setCornerRadii(view: View, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) =
        view.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft)

    @JvmStatic
    fun applyCornerRadii(view: View, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) =
        view.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft)

    /**
     * The four colour aliases all fill the shared shape, so corners and stroke set earlier or
     * later stay in place.
     */
    @JvmStatic
    fun setBackgroundColor(view: View, color: Int) = view.applyBackgroundColor(color)

    @JvmStatic
    fun setFillColor(view: View, color: Int) = view.applyBackgroundColor(color)

    @JvmStatic
    fun applyBackground(view: View, color: Int) = view.applyBackgroundColor(color)

    @JvmStatic
    fun applyButtonColor(view: View, color: Int) = view.applyBackgroundColor(color)

    @JvmStatic
    fun setStroke(view: View, widthPx: Int, color: Int) = view.setStroke(widthPx, color)

    @JvmStatic
    fun applyStroke(view: View, widthPx: Int, color: Int) = view.setStroke(widthPx, color)

    @JvmStatic
    fun applyBorder(view: View, widthPx: Int, color: Int) = view.setStroke(widthPx, color)

    @JvmStatic
    fun setBorder(view: View, widthPx: Int, color: Int) = view.setStroke(widthPx, color)

    /**
     * Elevation always changes; the colour is applied only on API 28 and later and is ignored
     * before that.
     */
    @JvmStatic
    fun applyShadow(view: View, elevationPx: Int, color: Int) = view.setShadow(elevationPx, color)

    /**
     * The padding is truncated toward zero, so 7.9f becomes 7 px; left, right and bottom padding
     * are read back and kept.
     */
    @JvmStatic
    fun setTopPadding(view: View, paddingPx: Float) =
        view.setPadding(view.paddingLeft, paddingPx.toInt(), view.paddingRight, view.paddingBottom)
}
