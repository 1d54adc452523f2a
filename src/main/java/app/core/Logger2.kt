/*
 * Logging facade whose calls discard their output; only logError has a visible effect, printing
 * the throwable's stack trace.
 */
package app.core

import android.util.Log

object Logger2 {

    fun logException(exception: Exception) {
        // No-op: exceptions are not reported
    }

    fun log(key: String, message: String?) {
        // No-op: logging is disabled
    }

    fun logDebug(key: String, message: String?) = log(key, message)

    fun logInfo(key: String, message: String?) = log(key, message)

    fun logError(key: String, message: String, t: Throwable?) {
        // getStackTraceString gives an empty string for a null throwable, so the message is still
        // passed on.
        log(key, message + "\n" + Log.getStackTraceString(t))
        t?.printStackTrace()
    }
}
