/*
 * Wraps a continuation behind a completed flag that is tested and set under the object's lock, so
 * of all resumes and cancels only the first reaches the delegate. The delegate itself is called
 * outside the lock. resetReusableState clears the flag for the next suspension and is refused
 * while a resume is still pending.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A continuation that can be cancelled once: it resumes [delegate] at most once (a resume after
 * [cancel] or a second resume is dropped). [resumeMode] is the dispatch mode it was made for
 * (1 = cancellable, 2 = reusable).
 */
class CancellableContinuation2<T>(
    @JvmField val resumeMode: Int,
    @JvmField val delegate: Continuation<T>
) : Continuation<T> {

    @Volatile
    private var completed = false

    override val context: CoroutineContext
        get() = delegate.context

    val isCompleted: Boolean
        get() = completed

    override fun resumeWith(result: Result<T>) {
        synchronized(this) {
            if (completed) return
            completed = true
        }
        delegate.resumeWith(result)
    }

    /** Resumes the delegate with a CancellationException unless it was already resumed. */
    fun cancel(cause: Throwable? = null): Boolean {
        synchronized(this) {
            if (completed) return false
            completed = true
        }
        // Without a cause, a CancellationException is used, so the waiting code fails as
        // cancelled.
        delegate.resumeWith(Result.failure(cause ?: java.util.concurrent.CancellationException("Continuation was cancelled")))
        return true
    }

    /** Makes a reused instance resumable again; false when it is still waiting for a resume. */
    fun resetReusableState(): Boolean {
        synchronized(this) {
            if (!completed) return false
            completed = false
            return true
        }
    }
}
