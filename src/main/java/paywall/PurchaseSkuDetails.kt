/*
 * Holds one package's preformatted price, duration and intro-offer strings, where weeklyPrice and
 * introDuration are null when they cannot be derived.
 */
package paywall

data class PurchaseSkuDetails(
    val rawPrice: String,
    val priceString: String,
    val weeklyPrice: String?,
    val durationString: String,
    val durationType: String,
    val introDuration: String?,
    val introPrice: String?
) {
    /**
     * Uses the label VBPurchaseSkuDetails instead of the class name.
     */
    override fun toString(): String =
        "VBPurchaseSkuDetails(rawPrice=$rawPrice, priceString=$priceString, weeklyPrice=$weeklyPrice, " +
            "durationString=$durationString, durationType=$durationType, introDuration=$introDuration, " +
            "introPrice=$introPrice)"
}
