/*
 * Sealed set of singleton phases, compared by identity because each is an object.
 */
package app.state

sealed class Phase {
    object Idle : Phase()
    object Ready : Phase()
    object Loading : Phase()
    object Done : Phase()
    object Cancelled : Phase()
}
