/*
 * Turns each MineUiState for the page into UI work on the owning VipFragment. Depending on the
 * state, it shows or dismisses a loading dialog, updates the notification badge and VIP
 * visibility, or shows a logout-failure toast. The loading dialog is kept in owner.pageHelper, so
 * it lasts across handle calls and is not cleared after dismiss. The when branches are tried in
 * order, and only the first match runs.
 */
package ui.mine.vip

import androidx.core.os.bundleOf
import app.dialog.LoadingDialog
import app.ui4.showToast
import app.model2.MineUiState
import app.util.isDeniedCode
import app.util.isLimitReachedCode
import app.util.isCancelCode
import com.mkxzg.portrait.gallery.R

class MineUiStateHandler(private val owner: VipFragment) {

    /**
     * 处理状态
     */
    suspend fun handle(uiState: MineUiState) {
        when {
            isCancelCode(uiState.state) -> {
                // 300001 = loading (the logout request is running). Reuses the existing pageHelper
                // if one is set, so repeated loading states share one dialog instance.
                owner.pageHelper = owner.pageHelper ?: LoadingDialog().apply {
                    arguments = bundleOf(
                        "param:loading_content" to null
                    )
                }
                // Prevents the same dialog instance from being added a second time when loading
                // states arrive back to back.
                if (owner.pageHelper?.isAdded != true) {
                    owner.pageHelper?.show(owner.childFragmentManager, "${System.currentTimeMillis()}")
                }
            }

            isLimitReachedCode(uiState.state) -> {
                owner.pageHelper?.dismiss()
                owner.showNotifyCount(uiState.notificationNum)
                owner.updateVipVisibility(uiState.isVip)
            }

            uiState.state == 9000001 -> {
                owner.pageHelper?.dismiss()
                owner.showNotifyCount(uiState.notificationNum)
            }

            // This branch only changes VIP visibility and leaves any showing loading dialog in
            // place.
            uiState.state == 9000002 -> {
                owner.updateVipVisibility(uiState.isVip)
            }

            isDeniedCode(uiState.state) -> {
                owner.pageHelper?.dismiss()
                showToast(R.string.logout_failed)
            }

            else -> {
                owner.pageHelper?.dismiss()
            }
        }
    }
}
