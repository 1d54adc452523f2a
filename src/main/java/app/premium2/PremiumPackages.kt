/*
 * Applies colors, typefaces, texts and button designs from resources to the premium screen's
 * package container, grouped by the part they style; nothing is applied when the binding or
 * container is null.
 */
package app.premium2

import app.core.FontWeight
import app.extensions.getTypeFace
import app.textstyle.TextStyleFactory
import app.ui.context.getCompatColor
import app.design2.DesignProvider
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.premium.screens.ui.PremiumActivity

fun PremiumActivity.setupPackageContainer() {
    binding?.packageContainer?.let {
        it.containerBackgroundColor = getCompatColor(R.color.colorBackground)

        // Action
        it.actionButtonDesign = DesignProvider.createActionDesign(applicationContext)
        it.actionButtonText = getString(R.string.app_continue)

        // Selected package
        it.selectedPackageTextColor = getCompatColor(R.color.colorTextSecondary)
        // Typefaces come from the container's own getTypeFace, so they resolve against that view.
        it.selectedPackageTypeface = it.getTypeFace(FontWeight.SEMIBOLD)

        // Other plans button
        it.otherPlansButtonDesign = TextStyleFactory.createSecondaryStyle(applicationContext)
        it.otherPlansButtonText = getString(R.string.premium_otherplans)

        // Package item
        it.packageTextTypeface = it.getTypeFace(FontWeight.SEMIBOLD)
        it.packageTextColor = getCompatColor(R.color.colorTextMain)
        // Only the intro offer text is italic; the package and best-value texts are semibold.
        it.packageIntroOfferTypeface = it.getTypeFace(FontWeight.ITALIC)
        it.packageIntroOfferTextColor = getCompatColor(R.color.colorAccent)
        it.packageBestValueTypeface = it.getTypeFace(FontWeight.SEMIBOLD)
        // The best-value label is white, unlike the theme colors used for the other texts.
        it.packageBestValueTextColor = getCompatColor(R.color.white)
        it.packageBestValueText = getString(R.string.premium_bestvalue)
    }
}
