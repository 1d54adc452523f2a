/*
 * Underlines the privacy and terms buttons on the premium screen and makes each one open its link
 * string resource in a browser when tapped.
 */
package app.premium2

import app.core.setOnVisualClickListener
import app.extensions.openBrowser
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.premium.screens.ui.PremiumActivity

fun PremiumActivity.setupLegalButtons() {
    underlineLegalLinks()
    setupLegalLinks()
}

private fun PremiumActivity.underlineLegalLinks() {
    // Setting the flag on the view's paint draws its text underlined.
    binding?.privacyButton?.paint?.isUnderlineText = true
    binding?.termsButton?.paint?.isUnderlineText = true
}

private fun PremiumActivity.setupLegalLinks() {
    binding?.privacyButton?.setOnVisualClickListener {
        openBrowser(getString(R.string.app_privacypolicy_link))
    }

    binding?.termsButton?.setOnVisualClickListener {
        openBrowser(getString(R.string.app_terms_link))
    }
}
