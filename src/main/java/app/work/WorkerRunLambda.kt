/*
 * Runs the worker's doWork and sets its future to the result or the thrown error.
 */
package app.work



internal class WorkerRunLambda(private val worker: CoroutineWorker) {
    suspend fun run() {
        try {
            worker.future.set(worker.doWork())
        } catch (error: Throwable) {
            worker.future.setException(error)
        }
    }
}
