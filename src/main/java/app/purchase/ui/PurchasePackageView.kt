/*
 * Displays one paywall package as a card: its price message, an intro-offer line and an optional
 * best-value badge, with extra styling when the package is marked. Each public property stores its
 * value and then writes it into the inflated binding. Setting the package re-runs bindTexts, and
 * changing marked, either color or bestValue re-runs applyStyles, which rebuilds the card's
 * background, corners, stroke, elevation and badge together. Writes go through a nullable binding,
 * so a value set while it is null is kept in its field but not written to the view by that setter.
 */
package app.purchase.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.graphics.ColorUtils
import app.ui.context.dpToPx
import app.view.showIfNotEmpty
import databinding.PurchasePackageBinding
import paywall.PurchasePackage
import app.ui.layout.FlatLayoutUtils
import ui.base.BindingFrameLayout
import viewext.showOrGone

class PurchasePackageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BindingFrameLayout<PurchasePackageBinding>(context, attrs) {


    var purchasePackage: PurchasePackage? = null
        set(value) {
            field = value
            // Both texts are read again from the new package, and a null package sets both to
            // null.
            bindTexts()
        }

    var marked: Boolean = false
        set(value) {
            field = value
            // The full style pass runs again because marking changes both the background tint and
            // the stroke width.
            applyStyles()
        }

    var packageBackgroundColor: Int = Color.WHITE
        set(value) {
            field = value
            applyStyles()
        }

    var packageMessageTextColor: Int = Color.WHITE
        set(value) {
            field = value
            // The text colors and typefaces update only their own view, and applyStyles never sets
            // them again.
            binding?.messageText?.setTextColor(value)
        }

    var packageMessageTypeFace: Typeface? = null
        set(value) {
            field = value
            binding?.messageText?.typeface = value
        }

    var packageIntroOfferTextColor: Int = Color.WHITE
        set(value) {
            field = value
            binding?.introOfferText?.setTextColor(value)
        }

    var packageIntroOfferTypeFace: Typeface? = null
        set(value) {
            field = value
            binding?.introOfferText?.typeface = value
        }

    var packageBestValueTextColor: Int = Color.WHITE
        set(value) {
            field = value
            binding?.bestValueText?.setTextColor(value)
        }

    var packageBestValueTypeFace: Typeface? = null
        set(value) {
            field = value
            binding?.bestValueText?.typeface = value
        }

    /**
     * This one color drives the marked tint, the stroke and the best-value badge background, so
     * all three change together.
     */
    var packageMarkedColor: Int = Color.WHITE
        set(value) {
            field = value
            applyStyles()
        }

    var packageBestValueText: String? = null
        set(value) {
            field = value
            binding?.bestValueText?.text = value
        }

    var bestValue: Boolean = false
        set(value) {
            field = value
            applyStyles()
        }


    override fun createBinding(): PurchasePackageBinding {
        return PurchasePackageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun bindTexts() {
        binding?.messageText?.let {
            it.text = purchasePackage?.displayablePriceMessage
        }

        binding?.introOfferText?.let {
            it.text = purchasePackage?.displayableIntroOffer
            it.showIfNotEmpty()
        }
    }

    /**
     * Each call reads only the current fields, so the styling reflects the latest values no matter
     * what order they were set in.
     */
    private fun applyStyles() {

        // a marked package gets a faint (alpha 26) tint of the marked color
        binding?.root?.apply {
            FlatLayoutUtils.applyBackground(this, if (marked) ColorUtils.setAlphaComponent(packageMarkedColor, 26) else packageBackgroundColor)
        }

        binding?.root?.apply {
            FlatLayoutUtils.applyCornerRadius(this, context.dpToPx(8f).toFloat())
        }

        binding?.root?.apply {
            FlatLayoutUtils.applyStroke(
                this,
                if (marked) context.dpToPx(2f).toInt() else 0,
                packageMarkedColor
            )
        }

        // The elevation stays the same whether or not the package is marked.
        binding?.root?.elevation = context.dpToPx(4f).toFloat()


        binding?.bestValueText?.let {
            FlatLayoutUtils.applyBackground(it, packageMarkedColor)
        }

        binding?.bestValueText?.let {
            FlatLayoutUtils.applyCornerRadii(
                it,
                0f,
                context.dpToPx(8f),
                0f,
                context.dpToPx(8f)
            )
        }

        // The badge is styled even while hidden, so it is already correct when bestValue becomes
        // true.
        binding?.bestValueText?.showOrGone(bestValue)
    }

    companion object
}
