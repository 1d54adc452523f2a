/*
 * Turns any exception into an AppError, returning an existing AppError unchanged.
 */
package app.core

fun Exception.toAppError(): AppError {
    return this as? AppError ?: AppError(this.message)
}
