/*
 * Epoxy model for the diamond purchase pay row, holding two click actions inherited from
 * RechargeItemBase. Each setter calls onMutation before changing a field and returns the model for
 * chaining. The pre- and post-bind hooks throw if the model changed after it was added to a
 * controller. Equality and hashing add those two actions to the base model's state, so Epoxy
 * redraws the row only when an action changes.
 */
package app.purchase2

import app.core.HomeItemState
import app.purchase.OpenRechargeHelpAction
import app.purchase.StartRechargeAction
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.mkxzg.portrait.gallery.R

class PurchaseDiamondPayModel : RechargeItemBase(), GeneratedModel<HomeItemState> {
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
    }

    override fun getDefaultLayout() = R.layout.item_purchase_diamond_pay

    /**
     * Runs before binding and reports the position if the model was changed after being added.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, model: HomeItemState, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(model: HomeItemState, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun onVisibilityChanged(x: Float, y: Float, width: Int, height: Int, model: HomeItemState) {
    }

    override fun onVisibilityStateChanged(position: Int, model: HomeItemState) {
    }

    override fun toString(): String {
        return "PDPayModel_{}" + super.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is PurchaseDiamondPayModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (onItemClick != other.onItemClick) {
            return false
        }
        return if (onRechargeAgreementClick != other.onRechargeAgreementClick) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each of these four steps only multiplies the running value by 31 and adds zero, so none
        // of them makes two models hash differently.
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        // Both actions are lateinit, so they must be set before the model is hashed.
        result = 31 * result + onItemClick.hashCode()
        result = 31 * result + onRechargeAgreementClick.hashCode()
        return result
    }

    override fun id(l: Long): PurchaseDiamondPayModel {
        super.id(l)
        return this
    }

    fun selectPay(): PurchaseDiamondPayModel {
        // Every instance gets the same id, "pay", so across rebuilds the controller treats it as
        // the same row.
        id("pay")
        return this
    }

    fun setBillingInfo(action: StartRechargeAction): PurchaseDiamondPayModel {
        // onMutation runs before the write so that a change made after the model was added is
        // reported instead of being bound silently.
        onMutation()
        onItemClick = action
        return this
    }

    fun setPaymentOption(action: OpenRechargeHelpAction): PurchaseDiamondPayModel {
        onMutation()
        onRechargeAgreementClick = action
        return this
    }
}
