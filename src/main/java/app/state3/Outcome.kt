/*
 * Sealed result type; its Failure case carries an AppError value.
 */
package app.state3

import app.core.AppError

sealed class Outcome {
    class Failure(val error: AppError) : Outcome()
}
