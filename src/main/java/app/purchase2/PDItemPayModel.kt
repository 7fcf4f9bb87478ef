package app.purchase2

import com.airbnb.epoxy.EpoxyModelClass
import com.mkxzg.portrait.gallery.R

/**
 * 支付channel
 *
 */
@EpoxyModelClass
abstract class PDItemPayModel :
    PayItemBase() {
    /**
     * Root layout must be a LinearLayoutCompat for PayItemClickListener's cast.
     */
    override fun getDefaultLayout(): Int {
        return R.layout.item_purchase_diamond_item_pay
    }
}
