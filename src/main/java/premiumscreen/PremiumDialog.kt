package premiumscreen

import android.app.Activity
import app.premium2.startPremiumActivity

/** Offers premium to a user who does not have it: opens the paywall. */
fun Activity.showPremiumDialog() {
    startPremiumActivity()
}
