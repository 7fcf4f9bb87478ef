package app.purchase

import app.flow.FlowConverter

private class ObservePurchaseAction(
    private val viewModel: PurchaseViewModel,
) {
    private suspend fun observe() {
        FlowConverter.catch(viewModel.payHelper.observeUser())
            .collect(PurchaseStateCollector(viewModel))
    }
}
