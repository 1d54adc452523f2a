/*
 * Sealed load-state type whose only case is the Idle singleton.
 */
package app.model

sealed class LoadState {
    object Idle: LoadState()
}
