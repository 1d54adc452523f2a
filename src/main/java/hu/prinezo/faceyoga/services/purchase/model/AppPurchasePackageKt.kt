/*
 * Turns offering packages into app purchase packages and reads their price text. All packages from
 * every offering are flattened into one list, and each is wrapped with price details built from
 * its product.
 */
@file:JvmName("AppPurchasePackageKt")

package hu.prinezo.faceyoga.services.purchase.model

import com.google.gson.Gson
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package

/**
 * Yields null when the package has no price details.
 */
fun AppPurchasePackage.getFormattedPrice() = skuDetails?.let { getFormattedPrice(it) }

private fun getFormattedPrice(details: AppSkuDetails) = details.priceText

// Returns null when the offerings contain no packages at all
fun Offerings.toAppPurchasePackages(
    gson: Gson
): List<AppPurchasePackage>? =
    all.values.flatMap { it.availablePackages }
        .takeIf(List<Package>::isNotEmpty)
        ?.map {
            // The price fields go into a map keyed by the serialized names in AppSkuDetails, are
            // written to JSON and are then read back, so each key must match one of those names
            // for its field to be filled.
            AppPurchasePackage(
                identifier = it.product.sku,
                purchasePackage = it,
                skuDetails = gson.fromJson(
                    gson.toJson(mapOf("productId" to it.product.id, "price" to it.product.price.formatted, "price_amount_micros" to it.product.price.amountMicros, "price_currency_code" to it.product.price.currencyCode)),
                    AppSkuDetails::class.java
                )
            )
        }
