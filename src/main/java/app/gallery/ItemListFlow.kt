/*
 * Turns a stream of CollectUiState into item lists. Collecting ItemListFlow collects the source,
 * and ItemListCollector emits each state's list field downstream in the same order, with no
 * filtering or buffering.
 */
package app.gallery

import app.model2.CollectItemUiState
import app.model2.CollectUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the item list of each collected state
class ItemListFlow(val source: Flow<CollectUiState>) : Flow<List<CollectItemUiState>> {
    override suspend fun collect(collector: FlowCollector<List<CollectItemUiState>>) {
        source.collect(ItemListCollector(collector))
    }

    class ItemListCollector(val collector: FlowCollector<List<CollectItemUiState>>) : FlowCollector<CollectUiState> {
        override suspend fun emit(value: CollectUiState) {
            collector.emit(value.list)
        }
    }
}
