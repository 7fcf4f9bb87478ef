/*
 * Passes each source value downstream as Result.success, the same way ResultCatchFlow does. Errors
 * thrown by the source propagate out of collect.
 */
package app.ui4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultMapFlow(
    private val source: Flow<Any?>
) : Flow<Result<Any?>> {

    override suspend fun collect(collector: FlowCollector<Result<Any?>>) {
        source.collect(collector = ResultMapCollector(collector))
    }

    /**
     * Holds the downstream collector and wraps each value before forwarding it.
     */
    class ResultMapCollector(private val collector: FlowCollector<Result<Any?>>) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            collector.emit(Result.success(value))
        }
    }
}
