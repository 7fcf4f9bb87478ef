/*
 * Projects each upstream HistoryUiState to its list field and emits one list per upstream value,
 * in order. Each collector of this flow starts its own collection of the upstream.
 */
package app.gallery

import app.model2.HistoryItemUiState
import app.model2.HistoryUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListFlow(
    private val upstream: Flow<HistoryUiState>
) : Flow<List<HistoryItemUiState>> {

    override suspend fun collect(collector: FlowCollector<List<HistoryItemUiState>>) {
        upstream.collect(object : FlowCollector<HistoryUiState> {
            override suspend fun emit(value: HistoryUiState) {
                collector.emit(value.list)
            }
        })
    }
}
