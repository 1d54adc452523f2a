/*
 * Shows one PremiumBenefit as an image. Clipping to the outline is set once when the views are
 * initialised. Each assignment to premiumBenefit loads that benefit's image again.
 */
package premium

import android.content.Context
import android.util.AttributeSet
import app.base.LayoutInflatingView
import app.extensions.loadImage
import app.premium5.PremiumBenefit
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_premium_benefit.view.*

class PremiumBenefitView(
    context: Context,
    attrs: AttributeSet? = null
) : LayoutInflatingView(context, attrs) {

    override val layoutRes get() = R.layout.view_premium_benefit

    // Every assignment, null included, reloads the image, and null passes a null image to
    // loadImage.
    var premiumBenefit: PremiumBenefit? = null
        set(value) {
            field = value
            bindImage()
        }

    private fun clipImage() {
        imgPremiumBenefitPB.clipToOutline = true
    }

    private fun bindImage() {
        imgPremiumBenefitPB.loadImage(premiumBenefit?.image)
    }

    override fun initViews() {
        clipImage()
    }
}
