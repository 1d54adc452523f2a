/*
 * Sealed result type whose only case carries an AppError for a login error.
 */
package app.result

import app.core.AppError

sealed class Result {
    class ShowLoginError(val error: AppError): Result()
}
