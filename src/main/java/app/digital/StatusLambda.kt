/*
 * Switches the activity's state view according to a status code. The checks run in order and the
 * first matching PermissionHelper predicate wins. Status 300008 changes nothing, and any other
 * code shows the retry view.
 */
package app.digital

import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import app.util.PermissionHelper

class StatusLambda(
    private val activity: DigitalDoubleManagerActivity,
) {
    suspend operator fun invoke(status: Int) {
        val binding = activity.binding
        if (PermissionHelper.isNoPermissionCode(status)) {
            binding.stateView.showEmpty()
        } else if (PermissionHelper.isCancelCode(status)) {
            binding.stateView.showLoading()
        } else if (PermissionHelper.isLimitReachedCode(status)) {
            binding.stateView.showContent()
        } else if (status == 300008) {
            // this code leaves the state view unchanged
        } else {
            binding.stateView.showRetry()
        }
    }
}
