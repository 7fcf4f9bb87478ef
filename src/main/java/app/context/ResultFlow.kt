/*
 * Adapts any flow so that each value it emits is passed on wrapped in Result2.Success. It never
 * emits Loading or Error itself, and exceptions from upstream pass through unwrapped.
 */
package app.context

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultFlow(private val upstream: Flow<Any?>) : Flow<Result2<Any?>> {
    override suspend fun collect(collector: FlowCollector<Result2<Any?>>) {
        // Each collect call collects upstream once, through the wrapping collector.
        upstream.collect(ResultFlowCollector(collector))
    }

    class ResultFlowCollector<T>(
        private val downstream: FlowCollector<Result2<T>>
    ) : FlowCollector<T> {

        /**
         * Nothing is buffered: emit suspends until the downstream collector has handled the value.
         */
        override suspend fun emit(value: T) {
            downstream.emit(Result2.Success(value))
        }

    }
}

/** Each upstream value as Result2.Success (see [ResultFlow]). */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.resultFlow(): Flow<Result2<T>> = ResultFlow(this) as Flow<Result2<T>>
