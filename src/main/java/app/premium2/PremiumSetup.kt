/*
 * Makes the premium screen immersive and adds status-bar padding to the scroll view and a
 * status-bar margin to the close buttons.
 */
package app.premium2

import app.extensions.addStatusBarMargin
import app.extensions.addStatusBarPadding
import app.ui3.setImmersive
import hu.prinezo.faceyoga.screens.premium.screens.ui.PremiumActivity

fun PremiumActivity.setup() {
    setupScrollAndButtons()
}

private fun PremiumActivity.setupScrollAndButtons() {
    setImmersive()

    binding?.scrollView?.addStatusBarPadding()
    binding?.closeButtons?.root?.addStatusBarMargin()
}
