/*
 * Two-case sealed result with singleton Success and Failure objects.
 */
package state2

sealed class Outcome {
    object Success: Outcome()
    object Failure: Outcome()
}
