/*
 * Turns purchase-library states into the app's content state and uses that state to control ad
 * visibility. start sets the library key, observes purchase states forever, and logs the user into
 * the library on every user change. Each purchase state maps to loading, error, available packages
 * or premium. The result is stored, and ads are then shown only while packages are on offer and
 * the user lacks premium access. Premium access means a premium state or a current user whose role
 * can publish.
 */
package app.subscription

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import account.AccountManager

import app.core.AppError
import app.premium4.PremiumAdManager
import app.premium5.ContentState
import app.premium5.PremiumBenefit
import app.premium5.isAvailable
import app.premium5.isPremiumActive
import app.purchase.PurchaseManager

import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.app.FaceYoga

import paywall.PurchasePackage
import paywall.PurchaseState

class SubscriptionViewModel(
    private val app: Application,
    private val purchaseManager: PurchaseManager,
    private val benefitAdvertisingHandler: PremiumAdManager,
    private val userCredentialsManager: AccountManager,
) {

    companion object {

        /**
         * This reaches the shared view model through the application object; a non-FaceYoga
         * application or a missing view model gives false.
         */
        fun isPremium(context: Context): Boolean {
            val app = context.applicationContext as? FaceYoga
            return app?.subscriptionViewModel?.hasPremiumAccess() == true
        }
    }

    private val mutableState = MutableLiveData<ContentState>()
    private val state = mutableState as LiveData<ContentState>

    private val advertisingState = benefitAdvertisingHandler.adState

    /**
     * The library is configured before any observer is added, so the key is set before purchase
     * states are handled.
     */
    fun start() {
        configurePurchases()
        observePurchases()
        observeUser()
    }

    private fun configurePurchases() {
        purchaseManager.configure(app.getString(R.string.revenuecat_key))
    }

    private fun observeUser() {
        subscribeUser()
    }

    private fun observePurchases() {
        subscribePurchases()
    }

    private fun subscribePurchases() {
        purchaseManager.state.observeForever { state: PurchaseState -> handlePurchase(state) }
    }

    private fun handlePurchase(state: PurchaseState?) {
        // LiveData can deliver a null value, and such values are ignored.
        if (state == null) return
        when (state) {
            is PurchaseState.Idle -> postState(ContentState.Loading)
            is PurchaseState.Loading -> postState(ContentState.Loading)
            is PurchaseState.Failed -> postState(ContentState.Error(AppError(state.message)))
            is PurchaseState.Loaded -> emitBenefitsState(state.packages, state.purchasedIds)
        }
    }

    private fun emitBenefitsState(packages: List<PurchasePackage>, activeEntitlements: List<String>) {
        // Any active entitlement, even a single purchased id, means premium; an empty list offers
        // the packages for sale instead.
        val state = when {
            activeEntitlements.isEmpty() -> ContentState.Available(packages)
            else -> ContentState.Premium
        }
        postState(state)
    }

    fun hasPremiumAccess(): Boolean {
        // Either condition is enough: a user who can publish but bought nothing still has access.
        return state.value?.isPremiumActive == true
                || userCredentialsManager.getCurrentUser()?.role?.canPublish() == true
    }

    fun getAdvertisingState() = advertisingState

    fun requestBenefit(benefit: PremiumBenefit) {
        benefitAdvertisingHandler.onBenefitConsumed(benefit)
    }

    fun getBenefits() = PremiumBenefit.values()

    fun getState() = state

    private fun postState(state: ContentState) {
        // The state is stored before updateAdvertising runs, because that method reads
        // state.value.
        mutableState.value = state
        updateAdvertising()
    }

    fun purchase(activity: Activity, purchasePackage: PurchasePackage) {
        purchaseManager.purchase(activity, purchasePackage)
    }

    fun restorePurchases() {
        purchaseManager.restore()
    }

    private fun subscribeUser() {
        userCredentialsManager.userLiveData
            .observeForever { purchaseManager.logInUser() }
    }

    private fun updateAdvertising() {
        // For example, a publisher in the Available state gets false here, because
        // hasPremiumAccess is already true.
        val isAvailable = state.value?.isAvailable == true && !hasPremiumAccess()
        benefitAdvertisingHandler.updateAdVisibility(isAvailable)
    }
}
