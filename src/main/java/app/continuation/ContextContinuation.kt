/*
 * Wraps a continuation to change only the context it reports. Every result, value or failure, goes
 * unchanged to the wrapped one.
 */
package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Resumes [delegate] but reports [context] as its own, so a block started with it runs in that context. */
class ContextContinuation<T>(
    @JvmField val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T> {
    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }
}
