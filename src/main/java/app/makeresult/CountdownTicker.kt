/*
 * Emits durationSeconds down to 0 inclusive and calls CoroutineDelay.delay(intervalMillis) after
 * each value, so 3 gives 3, 2, 1, 0 and a negative duration emits nothing.
 */
package app.makeresult

import app.delay.CoroutineDelay
import kotlinx.coroutines.flow.FlowCollector

class CountdownTicker(private val durationSeconds: Long, private val intervalMillis: Long) :
    suspend (FlowCollector<Long>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Long>) {
        (durationSeconds downTo 0).forEach {
            collector.emit(it)
            CoroutineDelay.delay(intervalMillis)
        }
    }
}
