package app.purchasehistory2

import app.binding2.DescItemBinding
import app.core.ViewBindingEpoxyModel
import app.purchasehistory.PurchaseHistoryItemState
import app.utils.setVisible

/**
 * Binding happens in bindBinding; bindViewBinding is left empty. itemUiState must be set before
 * binding, or reading it throws.
 */
abstract class PurchaseHistoryItemBase : ViewBindingEpoxyModel<DescItemBinding>() {
    lateinit var itemUiState: PurchaseHistoryItemState
    @JvmField var showDivider: Boolean = true

    override fun bindViewBinding(binding: DescItemBinding) = Unit

    override fun bindBinding(binding: DescItemBinding) {
        binding.descText.text = itemUiState.description
        binding.numberText.text = itemUiState.diamondNum.toString()
        binding.timeText.text = itemUiState.createTime
        binding.vDivider.setVisible(showDivider)
    }
}
