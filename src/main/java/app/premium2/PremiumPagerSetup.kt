package app.premium2

import analytics.AnalyticsLogger
import android.view.ViewTreeObserver
import app.extensions.setupWithController
import app.subscription.logDialogShown
import hu.prinezo.faceyoga.screens.premium.screens.ui.PremiumActivity

/**
 * Padding and slide speed below come from the images pager's width, so setup waits until it has a
 * nonzero size.
 */
fun PremiumActivity.setupViewPager() {
    // The pagers are set up only once the images pager has been measured
    binding?.viewPagerImages?.let { pager ->
        if (pager.measuredWidth > 0 && pager.measuredHeight > 0) {
            setupPagers()
            refreshPagerState()
            openSelectedBenefit()
        } else {
            pager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (pager.measuredWidth > 0 && pager.measuredHeight > 0) {
                        // Removed first so later layout passes do not set the pagers up again.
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
    binding?.viewPagerImages?.setAdapter(purchaseManager)
    binding?.textsPager?.setAdapter(purchaseRepository)

    // A quarter of the width scaled by 0.95: a 1080 px pager gives 256.5, truncated to 256 px.
    val imagesPagerPadding = (binding?.viewPagerImages?.width?.toFloat() ?: 0f) / 4 * 0.95
    val imagesPagerPaddingPx = imagesPagerPadding.toInt()
    // A negative margin lets neighbouring pages overlap the current one by that amount.
    binding?.viewPagerImages?.pageMargin = -imagesPagerPaddingPx
    binding?.viewPagerImages?.addOnPageChangeListener(purchaseManager)

    // The text pager follows the images pager; with 1080 and 256 the speed is 1080 / 824 ≈ 1.31.
    binding?.textsPager?.setupWithController(
        binding!!.viewPagerImages,
        imagesPagerSlideSpeed = binding!!.viewPagerImages.width.toFloat() / (binding!!.viewPagerImages.width - imagesPagerPaddingPx)
    )

    val benefitItems = viewModel.benefits.toList()
    purchaseManager.setBenefitItems(benefitExtra, benefitItems)
    purchaseRepository.setItems(benefitItems)

    // Keeps every page alive, so none is rebuilt while swiping.
    binding?.viewPagerImages?.offscreenPageLimit = benefitItems.size
    binding?.textsPager?.offscreenPageLimit = benefitItems.size
    binding?.pagerIndicator?.setViewPager(binding?.viewPagerImages)
}

private fun PremiumActivity.refreshPagerState() {
    val currentItem = purchaseManager.getSelectedPosition()

    binding?.viewPagerImages?.setCurrentItem(currentItem)
    binding?.textsPager?.setCurrentItem(currentItem)
}

private fun PremiumActivity.openSelectedBenefit() {
    benefitExtra?.let { AnalyticsLogger.logDialogShown(this, it) }
}
