/*
 * Purchase screen states: idle, loading, loaded packages with purchased ids, or a failure message.
 */
package paywall

sealed class PurchaseState {
    object Idle : PurchaseState()
    object Loading : PurchaseState()
    class Loaded(val packages: List<PurchasePackage>, val purchasedIds: List<String>) : PurchaseState()
    class Failed(val message: String) : PurchaseState()
}
