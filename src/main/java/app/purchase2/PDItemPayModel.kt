/*
 * Concrete pay-channel row. It gives PayItemBase its layout and chainable setters for the channel
 * state and the click callback. Each setter calls onMutation before assigning.
 */
package app.purchase2

import com.airbnb.epoxy.EpoxyModelClass
import app.purchase.PayChannelUiState
import com.mkxzg.portrait.gallery.R

/**
 * 支付channel
 *
 */
@EpoxyModelClass
open class PDItemPayModel :
    PayItemBase() {
    override fun getDefaultLayout(): Int {
        return R.layout.item_purchase_diamond_item_pay
    }

    fun setUiState(state: PayChannelUiState): PDItemPayModel = apply {
        onMutation()
        uiState = state
    }

    fun setOnItemClick(click: (Int) -> Unit): PDItemPayModel = apply {
        onMutation()
        onItemClick = click
    }

    // The attributes take part, so a newly checked channel redraws its tick.
    override fun equals(other: Any?): Boolean =
        other is PDItemPayModel && super.equals(other) && uiState == other.uiState && onItemClick == other.onItemClick

    /**
     * Both lateinit fields are read here, so setUiState and setOnItemClick must both run before
     * the model is hashed or compared.
     */
    override fun hashCode(): Int = 31 * (31 * super.hashCode() + uiState.hashCode()) + onItemClick.hashCode()
}
