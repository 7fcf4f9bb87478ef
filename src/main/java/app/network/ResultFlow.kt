/*
 * Wraps a flow so each upstream value reaches the downstream collector as Result2.Success. handle
 * then adds a leading Loading and turns exceptions thrown while collecting into Error.
 */
package app.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

// Emits Loading first, then each value as Success, and an upstream failure as Error.
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.handle(): Flow<Result2<T>> =
    (ResultFlow(this) as Flow<Result2<T>>)
        .onStart { emit(Result2.Loading) }
        .catch { emit(Result2.Error(it)) }

/**
 * 用于将结果转成Result2类型
 */
class ResultFlow(
    private val upstream: Flow<*>,
) : Flow<Result2<Any?>> {

    override suspend fun collect(collector: FlowCollector<Result2<Any?>>) {
        // Each collect starts the upstream again with a fresh wrapping collector.
        upstream.collect(ResultCollector(collector))
    }

    class ResultCollector(
        private val collector: FlowCollector<Result2<Any?>>
    ) : FlowCollector<Any?> {

        /**
         * Null values are wrapped too, giving Success(null).
         */
        override suspend fun emit(value: Any?) {
            val success = Result2.Success(value)
            collector.emit(success)
        }

    }

}
