package premiumscreen

import android.content.Context
import app.premium2.startPremiumActivity

/** Shows the paywall, with no benefit preselected. */
fun Context.showPremiumDialog() {
    startPremiumActivity()
}
