package app.purchasehistory

import flowutil.FlowConverter
import kotlinx.coroutines.flow.flow
import app.camera.repo.ConfigFetchLambda

class PurchaseHistoryLoader(private val viewModel: PurchaseHistoryViewModel) {

    suspend fun load() {
        val params = ConfigFetchLambda(viewModel.repository, null)
        val flow = flow(params)
        val convertedFlow = FlowConverter.convert(flow)
        convertedFlow.collect(LoadResultCollector(viewModel))
    }
}
