/*
 * Passes premium screen actions to the subscription manager and the launch manager, and exposes
 * the benefits and premium state they provide.
 */
package app.premium3

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.launch.AppLaunchManager
import app.premium5.PremiumBenefit
import app.subscription.SubscriptionViewModel
import paywall.PurchasePackage

class PremiumViewModel(
    private val premiumManager: SubscriptionViewModel,
    private val warningsManager: AppLaunchManager
) : ViewModel() {
    /**
     * Both values are read once, when the view model is built.
     */
    val benefits = premiumManager.getBenefits()
    val premiumStatus = premiumManager.getState()

    fun activateBenefit(benefit: PremiumBenefit) {
        premiumManager.requestBenefit(benefit)
    }

    fun startPurchase(activity: Activity, purchasePackage: PurchasePackage?) {
        // A null package starts no purchase.
        if (purchasePackage != null) {
            premiumManager.purchase(activity, purchasePackage)
        }
    }

    fun refreshWarnings() {
        warningsManager.refresh()
    }
}
