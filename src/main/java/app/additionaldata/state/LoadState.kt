/*
 * Three stateless loading phases as singletons: idle, in progress, succeeded.
 */
package app.additionaldata.state

sealed class LoadState {
    object Idle : LoadState()
    object Loading : LoadState()
    object Success : LoadState()
}
