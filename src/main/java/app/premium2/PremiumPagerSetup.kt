/*
 * Sets up the premium screen's image and text pagers once the image pager has a positive measured
 * size, moves both to the selected benefit and logs that the dialog was shown. If the pager is not
 * measured yet, a global layout listener waits for a layout with a size and then removes itself,
 * so setup runs once.
 */
package app.premium2

import analytics.AnalyticsLogger
import android.view.ViewTreeObserver
import app.extensions.setupWithController
import subscription.logSubscriptionDialogShown
import hu.prinezo.faceyoga.screens.premium.screens.ui.PremiumActivity

fun PremiumActivity.setupViewPager() {
    // The pagers are set up only once the images pager has been measured
    binding?.imagesPager?.let { pager ->
        if (pager.measuredWidth > 0 && pager.measuredHeight > 0) {
            setupPagers()
            refreshPagerState()
            openSelectedBenefit()
        } else {
            pager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (pager.measuredWidth > 0 && pager.measuredHeight > 0) {
                        pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        setupPagers()
                        refreshPagerState()
                        openSelectedBenefit()
                    }
                }
            })
        }
    }
}

private fun PremiumActivity.setupPagers() {
    binding?.imagesPager?.setAdapter(purchaseManager)
    binding?.textsPager?.setAdapter(purchaseRepository)

    // A quarter of the width times 0.95: a 1000 px pager gives 237.5, truncated to 237, and the
    // negative margin lets neighbouring pages show.
    val imagesPagerPadding = (binding?.imagesPager?.width?.toFloat() ?: 0f) / 4 * 0.95
    val imagesPagerPaddingPx = imagesPagerPadding.toInt()
    binding?.imagesPager?.pageMargin = -imagesPagerPaddingPx
    binding?.imagesPager?.addOnPageChangeListener(purchaseManager)

    // gainScale is width over width minus padding, e.g. 1000 / 763 ≈ 1.31.
    binding?.textsPager?.setupWithController(
        binding!!.imagesPager,
        gainScale = binding!!.imagesPager.width.toFloat() / (binding!!.imagesPager.width - imagesPagerPaddingPx)
    )

    val benefitItems = viewModel.benefits.toList()
    purchaseManager.setBenefitsWithSelection(benefitExtra, benefitItems)
    purchaseRepository.setBenefits(benefitItems)

    // Keeping every benefit page alive stops pages from being destroyed while swiping.
    binding?.imagesPager?.offscreenPageLimit = benefitItems.size
    binding?.textsPager?.offscreenPageLimit = benefitItems.size
    binding?.pagerIndicator?.viewPager = binding?.imagesPager
}

private fun PremiumActivity.refreshPagerState() {
    val currentItem = purchaseManager.selectedPosition

    // Both pagers open at the position the purchase manager chose from benefitExtra.
    binding?.imagesPager?.setCurrentItem(currentItem)
    binding?.textsPager?.setCurrentItem(currentItem)
}

private fun PremiumActivity.openSelectedBenefit() {
    benefitExtra?.let { AnalyticsLogger.logSubscriptionDialogShown(this, it) }
}
