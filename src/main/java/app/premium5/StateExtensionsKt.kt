/*
 * Type checks that tell whether a ContentState is Available or Premium.
 */
package app.premium5

val ContentState.isAvailable get() = this is ContentState.Available

val ContentState.isPremiumActive: Boolean get() = this is ContentState.Premium
