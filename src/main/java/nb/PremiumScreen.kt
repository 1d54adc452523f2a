package nb

import android.content.Context
import app.premium2.startPremiumActivity

/** The premium screen, opened from the settings banner. */
object PremiumScreen {
    fun openPremium(context: Context) {
        context.startPremiumActivity()
    }
}
