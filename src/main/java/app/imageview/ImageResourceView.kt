/*
 * Base view that inflates an image-resource binding into itself and shows the drawable id set
 * through imageRes.
 */
package app.imageview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import databinding.ViewImageResourceBinding
import ui.base.BindingFrameLayout

abstract class ImageResourceView(
    context: Context,
    attrs: AttributeSet?
) : BindingFrameLayout<ViewBinding>(context, attrs) {

    @get: DrawableRes
    @setparam: DrawableRes
    var imageRes: Int = 0
        set(value) {
            field = value
            updateImage()
        }

    private fun updateImage() {
        // Only positive ids are applied, so the default 0 leaves the current image unchanged.
        if (imageRes > 0) {
            (binding as ViewImageResourceBinding?)?.root?.setImageResource(imageRes)
        }
    }

    /**
     * Inflated with attachToParent set to true, so the binding's root is added to this layout.
     */
    override fun createBinding(): ViewBinding = ViewImageResourceBinding.inflate(LayoutInflater.from(context), this, true)
}
