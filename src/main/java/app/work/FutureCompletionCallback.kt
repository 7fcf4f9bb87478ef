/*
 * Job completion handler that settles the wrapping future: cancellation cancels it, and other
 * failures set the exception, unwrapping its cause.
 */
package app.work

import java.util.concurrent.CancellationException

internal class FutureCompletionCallback(
    private val future: JobListenableFuture<Any?>
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error == null) {
            // On normal completion a value must already be set, or require throws.
            require(future.underlying.isDone)
        } else if (error is CancellationException) {
            future.underlying.cancel(true)
        } else {
            future.underlying.setException(error.cause ?: error)
        }
    }
}
