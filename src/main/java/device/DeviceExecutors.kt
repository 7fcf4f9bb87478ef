/*
 * Provides one process-wide single-thread executor, so tasks submitted to it run one at a time.
 */
package device

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One background thread for the device-identifier lookups started by App, so they run in order and
 * off the main thread.
 */
object DeviceExecutors {
    /**
     * Runs on a daemon thread named device-ids, so queued lookups never keep the process alive.
     */
    @JvmStatic
    val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "device-ids").apply { isDaemon = true }
    }
}
