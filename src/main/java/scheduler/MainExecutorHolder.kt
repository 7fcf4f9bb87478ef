/*
 * A single static, volatile slot for the shared main-thread executor; it is null until set.
 */
package scheduler

/** Holds the one main-thread executor made by app.util.ViewStorageHelper.getMainExecutor. */
object MainExecutorHolder {
    @JvmField
    @Volatile
    var instance: MainHandlerExecutor? = null
}
