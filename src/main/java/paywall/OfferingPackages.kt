/*
 * Converts the current offering's available packages into PurchasePackage values, building SKU
 * details once per package and reusing them for both display strings.
 */
package paywall

import android.content.Context
import com.revenuecat.purchases.Offerings

/**
 * Yields an empty list when there is no current offering.
 */
fun Offerings.toPurchasePackages(context: Context): List<PurchasePackage> =
    current?.availablePackages?.map { purchasePackage ->
        val skuDetails = purchasePackage.toSkuDetails(context)
        PurchasePackage(
            identifier = purchasePackage.identifier,
            purchasePackage = purchasePackage,
            skuDetails = skuDetails,
            displayablePriceMessage = skuDetails.formatPriceDescription(),
            displayableIntroOffer = skuDetails.formatIntroOfferTemplate()
        )
    } ?: emptyList()
