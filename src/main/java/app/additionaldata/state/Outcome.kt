/*
 * Sealed result type whose one shown case carries an AppError failure.
 */
package app.additionaldata.state

import app.core.AppError

sealed class Outcome {
    class Failure(val error: AppError) : Outcome()
}
