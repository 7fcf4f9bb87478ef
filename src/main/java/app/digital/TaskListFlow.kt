/*
 * Maps each DigitalUiState from the upstream flow to its item list, one emission per upstream
 * value. Collecting starts only when a downstream collector calls collect.
 */
package app.digital

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class TaskListFlow(private val upstream: Flow<DigitalUiState>) : Flow<List<DigitalItemUiState>> {
    override suspend fun collect(collector: FlowCollector<List<DigitalItemUiState>>) {
        upstream.collect(TaskListCollector(collector))
    }

    class TaskListCollector(
        private val collector: FlowCollector<List<DigitalItemUiState>>,
    ) : FlowCollector<DigitalUiState> {
        override suspend fun emit(value: DigitalUiState) {
            collector.emit(value.list)
        }
    }
}
