/*
 * Sealed type listing five singleton states, so `when` checks can be exhaustive.
 */
package app.state3

sealed class Status {
    object Idle : Status()
    object Ready : Status()
    object Loading : Status()
    object Done : Status()
    object Cancelled : Status()
}
