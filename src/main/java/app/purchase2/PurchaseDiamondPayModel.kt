package app.purchase2

import app.core.HomeItemState
import app.purchase.OpenRechargeHelpAction
import app.purchase.StartRechargeAction
import com.airbnb.epoxy.b0_2
import com.airbnb.epoxy.s_2
import com.airbnb.epoxy.u_2
import com.mkxzg.portrait.gallery.R

/**
 * Epoxy model for the diamond pay row; equality and hash cover the two click actions, so replacing
 * either action makes the row differ on the next diff.
 */
class PurchaseDiamondPayModel : RechargeItemBase(), b0_2<HomeItemState> {
    override fun c(controller: com.airbnb.epoxy.p_2) {
        controller.addInternal(this)
        d(controller)
    }

    override fun h() = R.layout.item_purchase_diamond_pay

    override fun a(model: Any?, position: Int) {
        val typedHolder = model as HomeItemState
        // Throws if the model was mutated after it was added to the controller.
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun b(position: Int, model: Any?) {
        val typedHolder = model as HomeItemState
        // Throws if a setter ran while the model was being bound.
        t(position, "The model was changed during the bind call.")
    }

    override fun q(x: Float, y: Float, width: Int, height: Int, model: Any?) {
        val typedHolder = model as HomeItemState
    }

    override fun r(position: Int, model: Any?) {
        val typedHolder = model as HomeItemState
    }

    override fun s(model: Any?) {
        super.bindHolder(model as HomeItemState)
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
        // Actions are compared with their own equals, so two new but equal action objects do not
        // count as a change.
        if (onItemClick != other.onItemClick) {
            return false
        }
        return if (onRechargeAgreementClick != other.onRechargeAgreementClick) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The four constant zeros keep the hash layout fixed; the result depends only on the
        // parent hash and the two actions.
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        // A null action contributes 0, so both null and unset hash the same.
        result = 31 * result + if (onItemClick != null) onItemClick!!.hashCode() else 0
        result = 31 * result + if (onRechargeAgreementClick != null) onRechargeAgreementClick!!.hashCode() else 0
        return result
    }

    override fun q(x: Float, y: Float, width: Int, height: Int, holder: s_2?) {
        val typedHolder = holder as HomeItemState
    }

    override fun x(holder: s_2?) {
        val typedHolder = holder as HomeItemState
    }

    override fun s(holder: s_2?) {
        super.bindHolder(holder as HomeItemState)
    }

    override fun j(l: Long): u_2 {
        super.j(l)
        return this
    }

    fun selectPay(): PurchaseDiamondPayModel {
        // Sets the model id from the string "pay"; call it before the model is added so the id
        // stays stable across builds.
        k("pay")
        return this
    }

    fun setBillingInfo(action: StartRechargeAction): PurchaseDiamondPayModel {
        // Runs before the field is assigned so a change after the model is added is caught.
        n()
        onItemClick = action
        return this
    }

    fun setPaymentOption(action: OpenRechargeHelpAction): PurchaseDiamondPayModel {
        // Same guard as setBillingInfo, applied before the agreement action is stored.
        n()
        onRechargeAgreementClick = action
        return this
    }
}
