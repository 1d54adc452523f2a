/*
 * A coroutine dispatcher over an Android Handler. dispatch posts blocks to the handler's looper,
 * and delays use postDelayed, with the callback removed on cancellation. When the handler refuses
 * a post, the job is cancelled and the block runs on Dispatchers.IO.
 */
package mainthread

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * The main dispatcher over [handler]: blocks are posted to its looper. The [immediate] variant runs a
 * block in place when already on that looper.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class HandlerDispatcher(
    private val handler: Handler,
    private val invokeImmediately: Boolean = false
) : MainDispatcherBase() {

    /**
     * The immediate instance returns itself here, so asking for immediate never creates more than
     * one extra instance.
     */
    override val immediate: HandlerDispatcher =
        if (invokeImmediately) this else HandlerDispatcher(handler, true)

    /**
     * The plain dispatcher always posts. For the immediate one, a call on the main thread with a
     * main-looper handler returns false, and the block runs in place.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!handler.post(block)) cancelOnRejection(context, block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // Resumes directly on the handler's thread, without a second dispatch.
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // The cap at Long.MAX_VALUE / 2 keeps the uptime plus the delay from overflowing.
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            // Cancelling the continuation removes the pending resume from the queue.
            continuation.invokeOnCancellation { handler.removeCallbacks(block) }
        } else {
            cancelOnRejection(continuation.context, block)
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            return DisposableHandle { handler.removeCallbacks(block) }
        }
        cancelOnRejection(context, block)
        // After a rejection nothing is queued, so this handle does nothing.
        return DisposableHandle { }
    }

    /** The looper is gone: the job is cancelled and the block runs elsewhere. */
    private fun cancelOnRejection(context: CoroutineContext, block: Runnable) {
        // post returns false when the looper is quitting. The job is cancelled first, and then the
        // block still runs on IO.
        context[Job]?.cancel(CancellationException("The task was rejected, the handler underlying the dispatcher '$this' was closed"))
        Dispatchers.IO.dispatch(context, block)
    }

    override fun toString(): String =
        if (invokeImmediately) "$handler.immediate" else handler.toString()

    private companion object {
        const val MAX_DELAY = Long.MAX_VALUE / 2
    }
}
