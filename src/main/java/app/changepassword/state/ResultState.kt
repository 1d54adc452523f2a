/*
 * Sealed result type whose only outcome carries an AppError for callers.
 */
package app.changepassword.state

import app.core.AppError

sealed class ResultState {
    class Error(val error: AppError) : ResultState()
}
