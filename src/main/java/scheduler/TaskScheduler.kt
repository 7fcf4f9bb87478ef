/*
 * Runs tasks on a fixed pool of two daemon threads, and later tasks wait in the queue. instance is
 * a shared static slot that stays null until set.
 */
package scheduler

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared background executor (one lazily created instance, kept in [instance] by
 * app.util.ViewStorageHelper.getTaskScheduler): a small pool of daemon threads.
 */
class TaskScheduler : Executor {

    /**
     * newFixedThreadPool keeps extra tasks in an unbounded queue, so execute does not block the
     * caller.
     */
    private val pool: ExecutorService = Executors.newFixedThreadPool(THREADS, object : ThreadFactory {
        private val count = AtomicInteger()
        override fun newThread(r: Runnable): Thread {
            // Threads are named task-scheduler-1 and -2; a replacement for a thread that died
            // takes the next number.
            val thread = Thread(r, "task-scheduler-" + count.incrementAndGet())
            thread.isDaemon = true
            return thread
        }
    })

    override fun execute(command: Runnable) {
        pool.execute(command)
    }

    companion object {
        private const val THREADS = 2

        @JvmField
        @Volatile
        var instance: TaskScheduler? = null
    }
}
