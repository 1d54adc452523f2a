/*
 * Adds two AnalyticsLogger extensions that log either the subscription continue click or the
 * dialog being shown. Each sends one "benefit" string, made by getTitle for the given context.
 */
package subscription

import analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import app.premium5.PremiumBenefit
import app.premium5.getTitle

fun AnalyticsLogger.logSubscriptionClickContinue(context: Context, benefit: PremiumBenefit) {
    logEvent(
        context, "subscription_click_continue", Bundle().apply {
            putString("benefit", benefit.getTitle(context))
        }
    )
}

fun AnalyticsLogger.logSubscriptionDialogShown(context: Context, benefit: PremiumBenefit) {
    logEvent(
        context, "subscription_dialog_shown", Bundle().apply {
            putString("benefit", benefit.getTitle(context))
        }
    )

}
