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
)
