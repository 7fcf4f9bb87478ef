/*
 * Builds one Epoxy item model per purchase-history entry, in list order, when invoked with a
 * controller.
 */
package app.purchasehistory

import com.airbnb.epoxy.EpoxyController
import app.purchasehistory2.PurchaseHistoryItemModel_

class HistoryItemsBuilder(private val items: List<PHItemUiState>) :
    (EpoxyController) -> Unit {

    override fun invoke(controller: EpoxyController) {
        items.forEachIndexed { index, item ->
            val model = PurchaseHistoryItemModel_().apply {
                // The id comes from the entry's amount, description and time rather than its
                // position.
                id(item.diamondNum.toString(), item.desc, item.createTime)
                // Every item but the last shows a divider. With 3 items, indices 0 and 1 get one.
                setShowDivider(index != items.size - 1)
                setItemUiState(item)
            }
            controller.add(model)
        }
    }
}
