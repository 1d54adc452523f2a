package paywall

// Returns the package with the highest raw price (unparsable prices count as 0), or null when empty.
fun List<PurchasePackage>.findCheapest(): PurchasePackage? =
    maxByOrNull { it.skuDetails.rawPrice.toDoubleOrNull() ?: 0.0 }
