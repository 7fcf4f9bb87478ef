/*
 * Shows one purchase-history entry in a DescItemBinding: its description, its diamond count as
 * text, its creation time and the divider visibility. bindViewBinding does nothing, so all of this
 * happens in bindBinding.
 */
package app.purchasehistory2

import app.binding2.DescItemBinding
import app.core.ViewBindingEpoxyModel
import app.purchasehistory.PHItemUiState as PurchaseHistoryItemState
import app.view.setVisible

abstract class PurchaseHistoryItemBase : ViewBindingEpoxyModel<DescItemBinding>() {
    /**
     * This must be assigned before bindBinding runs. Reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemUiState: PurchaseHistoryItemState
    @JvmField var showDivider: Boolean = true

    override fun DescItemBinding.bindViewBinding() = Unit

    override fun DescItemBinding.bindBinding() {
        val binding = this
        binding.descText.text = itemUiState.desc
        binding.numberText.text = itemUiState.diamondNum.toString()
        binding.timeText.text = itemUiState.createTime
        binding.vDivider.setVisible(showDivider)
    }
}
