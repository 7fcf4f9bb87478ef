/*
 * Maps each DigitalUiState from the upstream flow to its state value, emitting one Int per
 * upstream emission in the same order.
 */
package app.digital

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class ProgressFlow(private val upstream: Flow<DigitalUiState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ProgressCollector(collector))
    }

    class ProgressCollector(
        private val collector: FlowCollector<Int>,
    ) : FlowCollector<DigitalUiState> {
        override suspend fun emit(value: DigitalUiState) {
            collector.emit(value.state)
        }
    }
}
