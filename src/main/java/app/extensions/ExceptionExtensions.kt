/*
 * Exception helpers: one checks for a Retrofit HTTP status code, the other passes an AppError
 * through unchanged and maps anything else to the common error.
 */
package app.extensions

import android.content.Context
import app.core.AppError
import retrofit2.HttpException

fun Exception.isHttpException(code: Int): Boolean {
    return this is HttpException && this.code() == code
}

fun Exception.toAppError(context: Context) : AppError {
    return if (this is AppError) this else AppError.commonError(context)
}
