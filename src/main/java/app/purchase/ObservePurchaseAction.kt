/*
 * Passes the repository's user flow through FlowConverter.catch and collects it into
 * PurchaseStateCollector.
 */
package app.purchase

import app.viewtree.FlowConverter

internal class ObservePurchaseAction(
    private val viewModel: PurchaseViewModel,
) {
    suspend fun observe() {
        FlowConverter.catch(viewModel.payHelper.observeUser())
            .collect(PurchaseStateCollector(viewModel))
    }
}
