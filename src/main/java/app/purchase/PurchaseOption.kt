package app.purchase

import app.billing.RechargeSku

data class PurchaseOption(
    val skuId: String = "",
    val name: String = "",
    val price: Long = 0,
    val diamond: Long = 0,
    val offerDiamond: Long = 0,
    val isSelect: Boolean = false,
    val sku: RechargeSku = RechargeSku(),
) {
    /** The SKU's promotional remark shown as the option's offer; "" when it has none. */
    fun getOfferTips(): String = sku.remark
}

/** The page option for a recharge SKU; the first option of a list starts selected. */
fun RechargeSku.toPurchaseOption(isFirst: Boolean): PurchaseOption = PurchaseOption(
    skuId = id,
    name = name,
    price = price,
    diamond = virtualCurrency,
    offerDiamond = freeVirtualCurrency,
    isSelect = isFirst,
    sku = this,
)
