/*
 * Fills the premium screen's four bullet-point titles from string resources, skipping each one
 * silently when the binding or that view is null.
 */
package app.premium2

import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.premium.screens.ui.PremiumActivity

fun PremiumActivity.setupBullets() {
    binding?.firstBulletPoint?.title = getString(R.string.premium_bulletpoint_1)
    binding?.secondBulletPoint?.title = getString(R.string.premium_bulletpoint_2)
    binding?.thirdBulletPoint?.title = getString(R.string.premium_bulletpoint_3)
    binding?.fourthBulletPoint?.title = getString(R.string.premium_bulletpoint_4)
}
