/*
 * Exception carrying a message meant for the user; the companion factories build common cases from
 * string resources, so they need a Context.
 */
package app.core

import android.content.Context
import hu.prinezo.faceyoga.R

open class AppError(val userMessage: String?, private val retryable: Boolean = false) :
    Exception(userMessage) {

    companion object {
        fun commonError(context: Context) = AppError(context.getString(R.string.error_common))
        fun notFound(context: Context) = AppError(context.getString(R.string.error_notfound))
        fun missingUser(context: Context) = AppError(context.getString(R.string.error_missing_user))
    }
}
