/*
 * A cold Flow: every collect collects upstream again, runs action on each value and then emits it;
 * an exception from action ends the collection.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The values of [upstream], each handed to [action] before it is passed downstream (onEach).
 */
class CombinedFlow<T>(
    private val action: suspend (T) -> Unit,
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { value ->
            action(value)
            collector.emit(value)
        }
    }
}
