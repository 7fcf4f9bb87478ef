/*
 * Waits delayWait milliseconds through a LogDao extension that ignores its receiver and only calls
 * delay. It then emits that same duration.
 */
package app.camera.repo

import kotlinx.coroutines.flow.FlowCollector

internal class TimedEmitter(
    private val repository: ServerCheckRepository,
    private val delayWait: Long,
) {
    suspend fun emitTo(collector: FlowCollector<Any?>) {
        repository.recordDao.waitFor(delayWait)
        collector.emit(delayWait)
    }
}

/** Suspends for [millis] ms. */
@Suppress("UnusedReceiverParameter")
private suspend fun app.task.db.LogDao.waitFor(millis: Long) = kotlinx.coroutines.delay(millis)
