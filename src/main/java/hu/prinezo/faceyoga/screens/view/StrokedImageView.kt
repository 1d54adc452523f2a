/*
 * Shows an image loaded from a URL inside a ring view, or a tinted placeholder drawable when the
 * URL is null. The ring takes the placeholder tint but turns transparent once elevation is
 * positive. For that reason, both placeholderTint and imageElevation go through applyElevation.
 * setImage handles loading, ring visibility and image tint for each new image.
 */
package hu.prinezo.faceyoga.screens.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import app.base.LayoutInflatingView
import app.extensions.loadImage
import app.ui.context.getThemeAttrValue
import hu.prinezo.faceyoga.R
import viewext.showView

class StrokedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutInflatingView(context, attrs, defStyleAttr) {

    @get:LayoutRes
    override val layoutRes get() = R.layout.view_strokedimage

    var placeholderTint: Int? = null
        set(value) {
            field = value
            applyElevation()
        }

    var imageElevation: Float = 0f
        set(value) {
            field = value
            applyElevation()
        }

    fun setImage(url: String?, @DrawableRes placeholderRes: Int?) {
        findViewById<ImageView>(R.id.imgStrokeImage)
            .loadImage(url, placeholderRes = if (url == null) placeholderRes else null)
        applyRingVisibility(url, placeholderRes)
        applyPlaceholderTint(url)
    }

    private fun applyPlaceholderTint(url: String?) {
        findViewById<ImageView>(R.id.imgStrokeImage).imageTintList =
            if (url == null) ColorStateList.valueOf(placeholderTint ?: defaultPlaceholderTint) else null
    }

    private fun applyElevation() {
        findViewById<FrameLayout>(R.id.rootLayoutVS).elevation = imageElevation
        findViewById<View>(R.id.viewRingVS).backgroundTintList =
           ColorStateList.valueOf( if (imageElevation > 0) Color.TRANSPARENT else (placeholderTint ?: defaultPlaceholderTint))
    }

    private fun applyRingVisibility(url: String?, @DrawableRes placeholderRes: Int?) {
        // The ring is shown whenever there is a URL or a placeholder, and hidden when both are
        // null.
        findViewById<View>(R.id.viewRingVS).showView(url != null || placeholderRes != null)
    }

    private val defaultPlaceholderTint get() = context.getThemeAttrValue(R.attr.colorStroke)
}
