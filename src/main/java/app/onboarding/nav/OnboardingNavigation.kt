/*
 * Starts OnboardingActivity as the root of a fresh task, with no transition animation.
 */
package app.onboarding.nav

import android.app.Activity
import android.content.Intent
import hu.prinezo.faceyoga.screens.onboarding.container.ui.OnboardingActivity

fun Activity.startOnboardingActivity() {
    this.startActivity(
        Intent(this, OnboardingActivity::class.java).also {
            // CLEAR_TASK takes effect only together with NEW_TASK; combined, they drop the
            // existing back stack.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    )
    // Zero for both animations disables the enter and exit transitions.
    this.overridePendingTransition(0, 0)
}
