/*
 * Renders a home tutorial item as a rounded image with a title and subtitle, all taken from the
 * item's first exercise. The binding comes from the BindingFrameLayout createBinding hook. Image
 * styling runs from onSetupViews, while each assignment to homeTutorialItem rebinds the image and
 * texts.
 */
package home.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.databinding.HomeTutorialItemBinding
import app.extensions.loadImage
import app.ui.setCornerRadius
import app.ui.context.dpToPx
import ui.base.BindingFrameLayout

class HomeTutorialItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BindingFrameLayout<ViewBinding>(
    context,
    attrs
) {

    var homeTutorialItem: HomeTutorialItem? = null
        set(value) {
            field = value
            // Rebinding runs on every assignment; a null item sets the title and subtitle text to
            // null.
            bindItem()
        }

    override fun createBinding(): ViewBinding {
        return HomeTutorialItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onSetupViews() {
        initViews()
    }

    private fun initViews() {
        applyImageStyle()
    }

    private fun applyImageStyle() {
        // The base binding is typed as ViewBinding, so it is cast back here; if the cast fails,
        // styling is skipped without error.
        val binding = binding as? HomeTutorialItemBinding

        binding?.imageView?.setCornerRadius(context.dpToPx(10f))
        binding?.imageView?.clipToOutline = true
    }

    private fun bindItem() {
        val exercise = homeTutorialItem?.exercises?.firstOrNull()

        val binding = binding as? HomeTutorialItemBinding
        binding?.imageView?.loadImage(exercise?.thumbnail)
        binding?.titleView?.text = exercise?.title
        binding?.subtitleView?.text = exercise?.description
    }
}
