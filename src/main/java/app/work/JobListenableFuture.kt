/*
 * Exposes a coroutine Job as a ListenableFuture. Queries, listeners and cancel all go to a
 * ResolvableFuture, which a completion handler registered on the job settles from the job's
 * outcome.
 */
package app.work

import kotlinx.coroutines.Job
import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

internal class JobListenableFuture<R>(val job: Job) : ListenableFuture<R> {
    val underlying: ResolvableFuture<R> = ResolvableFuture.create<R>()

    /**
     * Registered at construction; if the job has already finished, invokeOnCompletion runs the
     * handler immediately.
     */
    init {
        job.invokeOnCompletion(FutureCompletionCallback(this as JobListenableFuture<Any?>) as (Throwable?) -> Unit)
    }

    override fun isCancelled(): Boolean {
        return underlying.isCancelled
    }

    override fun isDone(): Boolean {
        return underlying.isDone
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        underlying.addListener(listener, executor)
    }

    /**
     * Only the future is cancelled here; the job itself is left running.
     */
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return underlying.cancel(mayInterruptIfRunning)
    }

    override fun get(): R {
        return underlying.get()
    }

    override fun get(timeout: Long, unit: TimeUnit): R? {
        return underlying.get(timeout, unit)
    }
}
