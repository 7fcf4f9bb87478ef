/*
 * Adapts a Handler to the Executor interface; tasks are always queued and never run inline.
 */
package scheduler

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/** Executor that posts each task to [handler] (the main thread's handler). */
class MainHandlerExecutor(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        // post fails once the looper quits, and the task is then rejected.
        if (!handler.post(command)) {
            throw RejectedExecutionException("$handler is shutting down")
        }
    }
}
