/*
 * Maps a permission event code to a state view mode on the purchase-history screen.
 */
package app.purchasehistory

import com.valnonix.ai.camera.ui.diamond.history.PurchaseHistoryActivity
import app.util.PermissionHelper

class PurchaseHistoryEventHandler(
    private val event: Int,
    private val activity: PurchaseHistoryActivity
) {
    fun invoke() {
        val binding = activity.binding.value
        // The checks run in this order and are exclusive, so the first matching helper wins. A
        // code matching none leaves the state view unchanged.
        if (PermissionHelper.isNoPermissionCode(event)) {
            binding.stateView.showEmpty()
        } else if (PermissionHelper.isCancelCode(event)) {
            binding.stateView.showLoading()
        } else if (PermissionHelper.isLimitReachedCode(event)) {
            binding.stateView.showContent()
        } else if (PermissionHelper.isDeniedCode(event)) {
            binding.stateView.showRetry()
        }
    }
}
