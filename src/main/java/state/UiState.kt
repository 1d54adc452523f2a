/*
 * Sealed UI state; ErrorState wraps an AppError.
 */
package state

import app.core.AppError

sealed class UiState
{
    class ErrorState(val error: AppError) : UiState()
}
