@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Runs the block right away in the caller's thread, with the completion's thread context installed.
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>
) {
    // The probed continuation is both the block's completion and the one resumed below, so debug
    // probes track this coroutine from creation.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // Thread context elements of the completion are active while the block runs up to its
        // first suspension. The finally restores the caller's state even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw before the first suspension fails the completion instead of reaching the caller.
        // The return keeps it from being resumed twice.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // When suspended, the block resumes the completion itself later.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

// Runs the block in place and returns its result, or COROUTINE_SUSPENDED if it has not completed yet.
internal fun <T, R> ScopeCoroutine<T>.startCoroutineUndispatchedResult(
    receiver: R, block: suspend R.() -> T
): Any? {
    // A synchronous throw becomes a failed state, so it goes through the same completion path as a
    // normal result.
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // COMPLETING_WAITING_CHILDREN means children are still active, so the caller suspends until they
    // finish.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    // unboxState strips the internal wrapper around the final value.
    return state.unboxState()
}
