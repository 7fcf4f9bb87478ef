/*
 * Turns a stream of CollectUiState into its state codes. Collecting CountFlow collects the source,
 * and CountCollector forwards each value's state field downstream, one for one and in order.
 */
package app.gallery

import app.model2.CollectUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the state code of each collected state
class CountFlow(val source: Flow<CollectUiState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(CountCollector(collector))
    }

    class CountCollector(val collector: FlowCollector<Int>) : FlowCollector<CollectUiState> {
        override suspend fun emit(value: CollectUiState) {
            collector.emit(value.state)
        }
    }
}
