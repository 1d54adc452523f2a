/*
 * Delays a suspend callback so that only the last of a quick series of calls runs.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Debouncer(private val coroutineScope: CoroutineScope) {

    private var job: Job? = null

    fun debounce(delayMs: Long = 400, scope: CoroutineScope = this.coroutineScope, callback: suspend () -> Unit) {
        // Cancelling the pending job restarts the wait, so a call arriving within delayMs drops
        // the earlier one.
        job?.cancel()
        job = scope.launch {
            delay(delayMs)
            callback()
        }
    }
}
