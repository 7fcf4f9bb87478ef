/*
 * Re-emits the integer state field of each upstream HistoryUiState, in order and in the collecting
 * coroutine, with no buffering or filtering.
 */
package app.gallery

import app.model2.HistoryUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountFlow2(
    private val upstream: Flow<HistoryUiState>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(object : FlowCollector<HistoryUiState> {
            override suspend fun emit(value: HistoryUiState) {
                collector.emit(value.state)
            }
        })
    }
}
