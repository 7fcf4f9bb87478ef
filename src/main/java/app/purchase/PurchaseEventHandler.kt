/*
 * A purchase callback that ignores its SKU, method and channel arguments and only sets status
 * 9000002.
 */
package app.purchase

import app.billing.RechargeSku

internal class PurchaseEventHandler(
    private val viewModel: PurchaseViewModel,
) : (RechargeSku, Int, String) -> Unit {
    override fun invoke(rechargeSku: RechargeSku, payMethod: Int, payChannel: String) {
        viewModel.setStatus(9000002)
    }
}
