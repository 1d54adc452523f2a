/*
 * Covers the states a purchase flow passes through: loading, loaded with available and purchased
 * packages, purchased, or failed with a message.
 */
package hu.prinezo.faceyoga.services.purchase.model

sealed class AppPurchaseState {

    object OnLoading : AppPurchaseState()
    class OnLoaded(
        val packages: List<AppPurchasePackage>,
        val purchasedPackages: List<AppPurchasePackage>
    ) : AppPurchaseState()

    object OnPurchased : AppPurchaseState()

    class OnError(val message: String) : AppPurchaseState()
}
