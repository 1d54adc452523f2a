@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Starts coroutine blocks right away in the calling thread; relies on kotlinx.coroutines internals.

/**
 * Runs [block] with [receiver] under the thread context of [completion] and
 * resumes [completion] with its result or failure unless the block suspends.
 */
fun <R, T> startCoroutineUndispatched(
    block: suspend (R) -> T,
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The block's synchronous part runs under the completion's thread context, restored even
        // if the block throws.
        val oldState = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        // A synchronous throw goes to the completion instead of to the caller.
        actualCompletion.resumeWithException(e)
        return
    }
    // A suspended block resumes the completion itself later, so only a direct result is passed on
    // here.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(value as T)
    }
}

/**
 * Runs [block] with [receiver] in this scope coroutine and returns its final state,
 * or [COROUTINE_SUSPENDED] when the block or the completion has to wait.
 */
internal fun <T, R> ScopeCoroutine<T>.runBlockInScope(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // A synchronous throw becomes a failed state, so it still goes through job completion.
    val result = try { block.startCoroutineUninterceptedOrReturn(receiver, this) } catch (e: Throwable) { CompletedExceptionally(e) }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children are still running, so completion finishes later and resumes the waiter.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A failed final state is rethrown to the caller.
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}
