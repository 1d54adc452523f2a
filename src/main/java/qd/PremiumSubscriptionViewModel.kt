package qd

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.premium5.ContentState
import app.subscription.SubscriptionViewModel
import com.revenuecat.purchases.PackageType
import di.SubscriptionState
import hu.prinezo.faceyoga.R
import paywall.PurchasePackage

/**
 * The monthly plan page over the subscription state: its price when the packages are loaded, a
 * message for an error or an active premium, and the purchase of that plan.
 */
class PremiumSubscriptionViewModel(
    private val app: Application,
    private val premiumManager: SubscriptionViewModel
) : ViewModel() {

    private val state: LiveData<SubscriptionState> =
        Transformations.map(premiumManager.getState()) { toSubscriptionState(it) }

    fun state(): LiveData<SubscriptionState> = state

    fun pages() = premiumManager.getBenefits()

    /** Buys the monthly plan; nothing starts while the packages are not loaded. */
    fun subscribe(activity: Activity) {
        val available = premiumManager.getState().value as? ContentState.Available ?: return
        monthlyPlan(available.packages)?.let { premiumManager.purchase(activity, it) }
    }

    private fun toSubscriptionState(state: ContentState): SubscriptionState = when (state) {
        is ContentState.Loading -> SubscriptionState.Loading
        is ContentState.Available -> monthlyPlan(state.packages)
            ?.let { SubscriptionState.Ready(it.skuDetails.priceString) }
            ?: SubscriptionState.ShowMessage(app.getString(R.string.error_common))
        is ContentState.Error ->
            SubscriptionState.ShowMessage(state.error.userMessage ?: app.getString(R.string.error_common))
        is ContentState.Premium -> SubscriptionState.ShowMessage(app.getString(R.string.premium_banner_title_activated))
    }

    /** The monthly package, or the first one when the offering has no monthly package. */
    private fun monthlyPlan(packages: List<PurchasePackage>): PurchasePackage? =
        packages.firstOrNull { it.purchasePackage.packageType == PackageType.MONTHLY } ?: packages.firstOrNull()
}
