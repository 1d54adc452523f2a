/*
 * Pairs a store package with its parsed SKU details and precomputed price and intro-offer texts.
 */
package paywall

import com.revenuecat.purchases.Package

data class PurchasePackage(
    val identifier: String,
    val purchasePackage: Package,
    val skuDetails: PurchaseSkuDetails,
    val displayablePriceMessage: String,
    val displayableIntroOffer: String?
) {
    /**
     * Prints the label VBPurchasePackage rather than the class name, listing every property.
     */
    override fun toString(): String =
        "VBPurchasePackage(identifier=$identifier, purchasePackage=$purchasePackage, skuDetails=$skuDetails, " +
            "displayablePriceMessage=$displayablePriceMessage, displayableIntroOffer=$displayableIntroOffer)"
}
