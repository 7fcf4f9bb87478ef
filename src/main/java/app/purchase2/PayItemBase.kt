/*
 * Epoxy model base that draws one payment-channel row from a PayChannelUiState: background, icon,
 * name, checkbox look and check state. Through a debounced PayItemClickListener, it sends that
 * channel's payType to onItemClick.
 */
package app.purchase2

import app.binding2.PayOptionBinding
import app.core.ViewBindingEpoxyModel
import app.purchase.PayChannelUiState
import com.airbnb.epoxy.EpoxyAttribute

abstract class PayItemBase : ViewBindingEpoxyModel<PayOptionBinding>() {
    @EpoxyAttribute
    lateinit var uiState: PayChannelUiState

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotUseInToString)
    lateinit var onItemClick: (Int) -> Unit

    override fun PayOptionBinding.bindViewBinding() {

    }

    override fun getViewType() = layout

    override fun PayOptionBinding.bindBinding() {
        val binding = this
        binding.rootLayout.setBackgroundResource(uiState.backgroundRes)
        binding.ivIcon.setImageResource(uiState.iconRes)
        binding.tvTitle.text = uiState.name
        binding.cbPay.setBackgroundResource(uiState.cbBackgroundRes)
        // The tick is set from uiState on every bind. A newly chosen channel therefore shows as
        // checked once the caller rebuilds the model with updated state.
        binding.cbPay.isChecked = uiState.isChecked
        binding.rootLayout.setOnClickListener(
            PayItemClickListener(
                binding.rootLayout,
                this@PayItemBase
            )
        )
    }
}
