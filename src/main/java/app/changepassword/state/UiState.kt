/*
 * Sealed set of four payload-free screen states, each a singleton object.
 */
package app.changepassword.state

sealed class UiState {
    object Idle : UiState()
    object Ready : UiState()
    object Loading : UiState()
    object Empty : UiState()
}
