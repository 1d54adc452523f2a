/*
 * Sealed result type; Failure carries the AppError behind a failed outcome.
 */
package app.state

import app.core.AppError

sealed class Outcome {
    class Failure(val error: AppError) : Outcome()
}
