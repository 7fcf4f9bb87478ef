/*
 * When invoked, adds the option's diamond plus offer diamond to the shown total and records that
 * sum as the increase. For example, 100 + 20 adds 120. It then sets status 9000001 and does not
 * read rechargeSku.
 */
package app.purchase

import app.billing.RechargeSku
import kotlinx.coroutines.flow.update

internal class RechargeSkuHandler(
    private val viewModel: PurchaseViewModel,
    private val sku: PurchaseOption,
) : (RechargeSku) -> Unit {
    override fun invoke(rechargeSku: RechargeSku) {
        viewModel.state.update {
            it.copy(
                totalDiamondNumber = it.totalDiamondNumber + sku.diamond + sku.offerDiamond,
                increaseDiamondNumber = sku.diamond + sku.offerDiamond,
                state = 9000001,
            )
        }
    }
}
