/*
 * Epoxy model base for the recharge row. On each bind it attaches two debounced listeners, one on
 * the whole row and one on the agreement text. Each listener invokes its own lateinit callback.
 */
package app.purchase2

import app.binding2.RechargeBinding
import app.core.ViewBindingEpoxyModel
import com.airbnb.epoxy.EpoxyAttribute

abstract class RechargeItemBase : ViewBindingEpoxyModel<RechargeBinding>() {
    @EpoxyAttribute
    lateinit var onItemClick: () -> Unit

    @EpoxyAttribute
    lateinit var onRechargeAgreementClick: () -> Unit


    override fun RechargeBinding.bindViewBinding() {

    }

    override fun getViewType() = layout

    // Takes a whole row of the two-column grid, as the balance row does.
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun RechargeBinding.bindBinding() {
        val binding = this
        // Both callbacks must be set before the row can be tapped, since the listeners invoke them
        // directly when they fire.
        binding.rootLayout.setOnClickListener(
            RechargeItemClickListener(
                binding.rootLayout,
                this@RechargeItemBase
            )
        )
        // The agreement text has its own listener and callback, so tapping it is handled apart
        // from the row's onItemClick.
        binding.tvRechargeAgreement.setOnClickListener(
            RechargeAgreementClickListener(
                binding.tvRechargeAgreement,
                this@RechargeItemBase
            )
        )
    }
}
