/*
 * Forwards resumes straight to the wrapped continuation and, separately, guards one shared
 * CancellableContinuation2 with a claimed flag under its lock. The instance is created with resume
 * mode 2 on the first claim and kept for later claims. Callers must call release when done, or
 * every further claim returns null.
 */
package coroutine.internal

import coroutine.CancellableContinuation2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A continuation that keeps one [CancellableContinuation2] around so suspending calls made
 * through it can reuse that object instead of allocating a new one each time.
 */
class ReusableContinuation<T>(@JvmField val continuation: Continuation<T>) : Continuation<T> {

    private var reusable: CancellableContinuation2<T>? = null
    private var claimed = false

    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        continuation.resumeWith(result)
    }

    /**
     * Hands out the kept instance (made on first use), so only one caller holds it at a time;
     * null while it is claimed. Give it back with [release].
     */
    fun claimReusable(): CancellableContinuation2<T>? {
        synchronized(this) {
            if (claimed) return null
            claimed = true
            return reusable ?: CancellableContinuation2(2, continuation).also { reusable = it }
        }
    }

    fun release() {
        synchronized(this) { claimed = false }
    }
}
