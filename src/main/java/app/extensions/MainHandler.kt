/*
 * Holds one shared Handler for the extension helpers, plus a call that drops every pending
 * callback and message on a handler.
 */
package app.extensions

import android.os.Handler

private val mainHandler = Handler()

fun getMainHandler(): Handler {
    return mainHandler
}

fun Handler.cancelPendingCallbacks() {
    removeCallbacksAndMessages(null)
}
