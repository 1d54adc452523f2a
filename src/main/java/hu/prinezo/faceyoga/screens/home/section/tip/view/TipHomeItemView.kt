/*
 * Renders one tip as a rounded card showing its image, author avatar, title, description and a new
 * label. Every assignment of tip rebinds all of these from the current value, so assigning null
 * passes null to each view. Styling does not depend on the tip: onSetupViews applies a 10dp corner
 * radius, a tinted background and outline clipping.
 */
package hu.prinezo.faceyoga.screens.home.section.tip.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import ui.base.BindingFrameLayout
import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import app.databinding.BrileTixBinding
import app.extensions.loadImage
import hu.prinezo.faceyoga.R
import app.ui.setCornerRadius
import app.ui.applyBackgroundColor
import app.tips2.TipDetails
import app.tips2.isNew
import viewext.showOrGone

class TipHomeItemView(context: Context, attrs: AttributeSet?) : BindingFrameLayout<ViewBinding>(context, attrs) {

    var tip: TipDetails? = null
        set(value) {
            field = value
            bindAll()
        }

    private fun bindUser() {
        (binding as BrileTixBinding?)?.userAvatar?.user = tip?.author
    }

    private fun bindTitle() {
        with(binding as BrileTixBinding?) {
            this?.tvTitle?.text = tip?.tip?.title
        }
    }

    private fun bindNewLabel() {

        with(binding as BrileTixBinding?) {
            // When the tip, its inner tip or the isNew result is missing, false is passed, so
            // incomplete data never shows the label.
            this?.newLabel?.showOrGone(tip?.tip?.isNew(context) ?: false)
        }
    }

    private fun bindImage() {
        with(binding as BrileTixBinding?) {
            this?.imageView?.loadImage(tip?.tip?.image)
        }
    }

    private fun bindDescription() {
        with(binding as BrileTixBinding?) {
            this?.tvDescription?.text = tip?.tip?.description
        }
    }

    private fun applyStyling() {
        with(binding as BrileTixBinding?) {
            this?.container?.setCornerRadius(context.dpToPx(10f))
            this?.container?.applyBackgroundColor(context.getCompatColor(R.color.colorPrimary_008))
            // Children such as the image are clipped to the container's outline, so they follow
            // the rounded corners.
            this?.container?.clipToOutline = true
        }
    }

    /**
     * Called from the tip setter on every assignment, so each field reflects the latest tip.
     */
    private fun bindAll() {
        bindImage()
        bindUser()
        bindDescription()
        bindTitle()
        bindNewLabel()

    }

    override fun createBinding(): ViewBinding {
        return BrileTixBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onSetupViews() {
        applyStyling()
    }
}
