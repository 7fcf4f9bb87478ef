/*
 * Rebuilds the purchase-history list for each new PHUiState by handing its items to the recycler
 * view's Epoxy model builder.
 */
package app.purchasehistory

import com.valnonix.ai.camera.ui.diamond.history.PurchaseHistoryActivity

class PurchaseHistoryStateCollector(
    private val activity: PurchaseHistoryActivity
) {
    fun invoke(state: PHUiState) {
        val items = state.list
        activity.binding.value.recyclerView.withModels(HistoryItemsBuilder(items))
    }
}
