package di

import paywall.PurchasePackage

/** The plans the paywall offers: the packages of the current offering. */
class SubscriptionPlans(val packages: List<PurchasePackage>)
