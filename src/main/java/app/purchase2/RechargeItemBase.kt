package app.purchase2

import app.binding2.RechargeBinding
import app.core.ViewBindingEpoxyModel
import com.airbnb.epoxy.EpoxyAttribute

/**
 * Recharge row model with separate callbacks for the row and the agreement text.
 */
abstract class RechargeItemBase : ViewBindingEpoxyModel<RechargeBinding>() {
    @EpoxyAttribute
    lateinit var onItemClick: () -> Unit

    @EpoxyAttribute
    lateinit var onRechargeAgreementClick: () -> Unit


    override fun bindViewBinding(binding: RechargeBinding) {

    }

    override fun getViewType() = 2

    /**
     * Both callbacks must be assigned before clicks arrive, since they are lateinit.
     */
    override fun bindBinding(binding: RechargeBinding) {
        binding.rootLayout.setOnClickListener(
            RechargeItemClickListener(
                binding.rootLayout,
                this
            )
        )
        binding.tvRechargeAgreement.setOnClickListener(
            RechargeAgreementClickListener(
                binding.tvRechargeAgreement,
                this
            )
        )
    }
}
