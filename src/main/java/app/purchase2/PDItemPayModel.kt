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
    /**
     * Root layout must be a LinearLayoutCompat for PayItemClickListener's cast.
     */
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
}
