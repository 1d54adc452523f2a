/*
 * Styles a tutorial container with rounded corners and a tinted background, then links its page
 * indicator to its pager; setup runs both in that order. When the container has no binding, each
 * step does nothing.
 */
package app.tutorial

import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import app.ui.applyBackgroundColor
import app.ui.setCornerRadius
import app.databinding.HomeTutorialBinding
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.home.section.tutorial.container.HomeTutorialContainer

fun HomeTutorialContainer.setup() {
    applyStyling()
    bindPager()
}

private fun HomeTutorialContainer.applyStyling() {
    // Apply rounded corners with a 10dp radius
    binding?.root?.let { root ->
        root.setCornerRadius(context.dpToPx(10f))

        root.applyBackgroundColor(context.getCompatColor(R.color.colorPrimary_008))
    }
}

private fun HomeTutorialContainer.bindPager() {
    binding?.let { b ->
        (b as HomeTutorialBinding).pagerIndicator.viewPager = b.itemPager
    }
}
