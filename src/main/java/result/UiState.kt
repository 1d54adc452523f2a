/*
 * Sealed UI state type; its Error case carries an AppError.
 */
package result

import app.core.AppError

sealed class UiState {
    class Error(val error: AppError): UiState()
}
