package app.purchasehistory

import app.viewtree.FlowConverter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.model3.DiamondRecordResponse
import app.camera.repo.ConfigFetchLambda

class PurchaseHistoryLoader(private val viewModel: PurchaseHistoryViewModel) {

    suspend fun load() {
        val params = ConfigFetchLambda(viewModel.repository)
        // The config endpoint's result is the diamond record list; a missing list counts as empty.
        @Suppress("UNCHECKED_CAST")
        val flow = flow<Any?> { params(this) }.map { it as? List<DiamondRecordResponse> ?: emptyList() }
        val convertedFlow = FlowConverter.convert(flow)
        convertedFlow.collect(LoadResultCollector(viewModel))
    }
}
