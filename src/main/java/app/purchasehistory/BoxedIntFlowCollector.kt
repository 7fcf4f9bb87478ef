/*
 * Forwards only each PHUiState's state code downstream and drops its list.
 */
package app.purchasehistory

import kotlinx.coroutines.flow.FlowCollector

class BoxedIntFlowCollector(private val downstream: FlowCollector<Int>) : FlowCollector<PHUiState> {
    override suspend fun emit(value: PHUiState) {
        downstream.emit(value.state)
    }
}
