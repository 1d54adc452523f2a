/*
 * Exposes the RevenueCat purchase flow as one observable PurchaseState. Refresh, purchase and
 * restore first post Idle and then call the shared Purchases instance. Any SDK error posts Failed
 * with its message. A successful step ends in refresh, which loads offerings, turns them into
 * PurchasePackage items, fetches customer info and then posts Loaded with those packages and the
 * active entitlement identifiers.
 */
package app.purchase

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import paywall.PurchasePackage
import paywall.PurchaseState
import paywall.toPurchasePackages

class PurchaseManager(private val app: Application) {

    /**
     * Starts as Idle and is written only with setValue, so every state change must run on the main
     * thread.
     */
    private val mutableState = MutableLiveData<PurchaseState>(PurchaseState.Idle)
    val state: LiveData<PurchaseState> = mutableState

    fun refresh() {
        postLoading()
        fetchOfferings()
    }

    /**
     * Configures RevenueCat through [PurchaseConfigurator]; must run before any other call here.
     */
    fun configure(revenueCatApiKey: String) = PurchaseConfigurator(app).configure(revenueCatApiKey)

    /**
     * Called on every user change: loads the offerings and the entitlements of the configured
     * RevenueCat user again. Offline this ends in Failed, so nobody is premium.
     */
    fun logInUser() = refresh()

    fun purchase(activity: Activity, purchasePackage: PurchasePackage) {
        postLoading()
        launchPurchase(activity, purchasePackage)
    }

    fun restore() {
        postLoading()
        restorePurchases()
    }

    /**
     * Posts Idle, the initial state, not Loading; only postSuccess posts Loading.
     */
    private fun postLoading() = mutableState.setValue(PurchaseState.Idle)

    private fun postError(error: PurchasesError) = mutableState.setValue(PurchaseState.Failed(error.message))

    /**
     * Runs just before refresh, which posts Idle straight away, so Loading lasts only until the
     * refresh starts.
     */
    private fun postSuccess() = mutableState.setValue(PurchaseState.Loading)

    /**
     * Converts the offerings with the application context and hands the packages to the
     * customer-info request, so Loaded is posted only after both calls succeed.
     */
    private fun postOfferings(offerings: Offerings) = fetchCustomerInfo(offerings.toPurchasePackages(app))

    private fun postEntitlements(packages: List<PurchasePackage>?, entitlements: List<String>?) {
        // Null lists become empty, so Loaded never holds null.
        mutableState.setValue(PurchaseState.Loaded(packages ?: emptyList(), entitlements ?: emptyList()))
    }

    private fun fetchCustomerInfo(packages: List<PurchasePackage>) {
        purchases.getCustomerInfoWith(::postError) { customerInfo ->
            updateEntitlements(packages, customerInfo)
        }
    }

    /**
     * Read on each access, so it depends on configure having already set up the shared instance.
     */
    private val purchases: Purchases
        get() = Purchases.sharedInstance

    private fun fetchOfferings() {
        purchases.getOfferingsWith(::postError, ::postOfferings)
    }

    private fun launchPurchase(activity: Activity, purchasePackage: PurchasePackage) {
        // A successful purchase posts Idle, Loading, Idle, and then Failed or Loaded from the
        // refresh. A cancelled purchase skips Failed and only reloads.
        purchases.purchaseWith(
                PurchaseParams.Builder(activity, purchasePackage.purchasePackage).build(),
                { error, isCancelled ->
                    // A cancelled purchase only reloads the offerings
                    if (!isCancelled) {
                        postError(error)
                    } else {
                        refresh()
                    }
                }) { _, _ ->
            postSuccess()
            refresh()
        }
    }

    private fun restorePurchases() {
        // A successful restore ignores the returned customer info and reloads offerings and
        // entitlements through refresh.
        purchases.restorePurchasesWith(::postError) { refresh() }
    }

    private fun updateEntitlements(packages: List<PurchasePackage>, customerInfo: CustomerInfo) {
        // Keeps the keys of the active entitlement map; for example, a single active "pro"
        // entitlement gives ["pro"].
        val entitlements = customerInfo.entitlements.active.mapNotNull { it.key }
        postEntitlements(packages, entitlements)
    }
}
