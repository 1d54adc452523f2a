/*
 * Lets premium code name the paywall's PurchasePackage as SubscriptionSku.
 */
package app.premium5

typealias SubscriptionSku = paywall.PurchasePackage
