package app.ui

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

/**
 * The view's background as a shape whose corners, stroke and fill can be set. A GradientDrawable
 * background is mutated (so views sharing it are not changed); a plain colour keeps its colour;
 * anything else is replaced.
 */
private fun View.shapeBackground(): GradientDrawable {
    (background as? GradientDrawable)?.let { return it.mutate() as GradientDrawable }
    val shape = GradientDrawable()
    (background as? ColorDrawable)?.let { shape.setColor(it.color) }
    background = shape
    return shape
}

/**
 * Rounds the background's corners and clips the view to them, so images are rounded too.
 */
fun View.setCornerRadius(radius: Float) {
    shapeBackground().cornerRadius = radius
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = true
}

/**
 * Radii in clockwise order from the top left corner.
 */
fun View.setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
    shapeBackground().cornerRadii = floatArrayOf(
        topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
    )
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = true
}

/**
 * A width of 0 removes the stroke.
 */
fun View.setStroke(widthPx: Int, color: Int) {
    shapeBackground().setStroke(widthPx, color)
}

/**
 * Fills the background shape, keeping its corners and stroke.
 */
fun View.applyBackgroundColor(color: Int) {
    shapeBackground().setColor(color)
}

/**
 * Elevation in pixels; the shadow takes the colour where the platform supports it (API 28+).
 */
fun View.setShadow(elevationPx: Int, color: Int) {
    elevation = elevationPx.toFloat()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        outlineAmbientShadowColor = color
        outlineSpotShadowColor = color
    }
}
