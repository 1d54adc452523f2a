/*
 * Holds a purchase package together with its identifier and its optional parsed price details.
 */
package hu.prinezo.faceyoga.services.purchase.model

import com.revenuecat.purchases.Package

data class AppPurchasePackage(
    val identifier: String,
    val purchasePackage: Package,
    val skuDetails: AppSkuDetails?
)
