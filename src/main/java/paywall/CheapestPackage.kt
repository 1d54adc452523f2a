package paywall

// Returns the package with the lowest raw price (unparsable prices count as 0), or null when empty.
fun List<PurchasePackage>.findCheapest(): PurchasePackage? =
    minByOrNull { it.skuDetails.rawPrice.toDoubleOrNull() ?: 0.0 }
