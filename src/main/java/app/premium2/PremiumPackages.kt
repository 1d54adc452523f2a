package app.premium2

import app.core.FontWeight
import app.extensions.getTypeFace
import app.textstyle.TextStyleFactory
import app.ui.context.getCompatColor
import app.design2.DesignProvider
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.premium.screens.ui.PremiumActivity

fun PremiumActivity.setupPackageContainer() {
    // Nothing is styled when the binding or the package container is absent.
    binding?.packageContainer?.let {
        it.setContainerBackgroundColor(getCompatColor(R.color.colorBackground))

        // Action
        it.setActionButtonDesign(DesignProvider.createActionDesign(applicationContext))
        it.setActionButtonText(getString(R.string.app_continue))

        // Selected package
        it.setSelectedPackageTextColor(getCompatColor(R.color.colorTextSecondary))
        // Typefaces are resolved against the container view itself.
        it.setSelectedPackageTypeface(getTypeFace(it, FontWeight.SEMIBOLD))

        // Other plans button
        it.setOtherPlansButtonDesign(TextStyleFactory.createSecondaryStyle(applicationContext))
        it.setOtherPlansButtonText(getString(R.string.premium_otherplans))

        // Package item
        it.setPackageTextTypeface(getTypeFace(it, FontWeight.SEMIBOLD))
        it.setPackageTextColor(getCompatColor(R.color.colorTextMain))
        // Intro offers use italic in the accent colour, apart from the semibold package text.
        it.setPackageIntroOfferTypeface(getTypeFace(it, FontWeight.ITALIC))
        it.setPackageIntroOfferTextColor(getCompatColor(R.color.colorAccent))
        it.setPackageBestValueTypeface(getTypeFace(it, FontWeight.SEMIBOLD))
        it.setPackageBestValueTextColor(getCompatColor(R.color.white))
        // White best-value text and its label are set together here.
        it.setPackageBestValueText(getString(R.string.premium_bestvalue))
    }
}
