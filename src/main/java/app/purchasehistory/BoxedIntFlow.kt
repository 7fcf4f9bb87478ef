/*
 * Adapts a flow of PHUiState into a flow of its state codes by wrapping each collector in
 * BoxedIntFlowCollector.
 */
package app.purchasehistory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoxedIntFlow(private val upstream: Flow<PHUiState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(BoxedIntFlowCollector(collector))
    }
}
