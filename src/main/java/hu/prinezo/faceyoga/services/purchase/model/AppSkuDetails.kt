/*
 * Holds a product's price details, read from JSON whose keys map to fields by their serialized
 * names, with the amount given in micros.
 */
package hu.prinezo.faceyoga.services.purchase.model

import com.google.gson.annotations.SerializedName

data class AppSkuDetails(
    val productId: String,
    @SerializedName("price") val priceText: String,
    @SerializedName("price_amount_micros") val priceMicros: Double,
    @SerializedName("price_currency_code") val currency: String,
)
