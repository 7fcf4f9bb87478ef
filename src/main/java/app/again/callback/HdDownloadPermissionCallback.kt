/*
 * Handles the storage permission result for an HD download. It checks isPendingWithinQuota and
 * shows imageCount against quota with the HD message. A refusal shows a toast. Otherwise the user
 * goes either to the diamond purchase screen or to startHdDownload, after an optional confirmation
 * dialog whose confirm action runs that same step.
 */
package app.again.callback

import app.core.AppPreferences
import permission.callback.PermissionCallback
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.again.MakeAgainActivity
import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity
import com.mkxzg.portrait.gallery.R

internal class HdDownloadPermissionCallback(
    private val activity: MakeAgainActivity
) : PermissionCallback {

  override fun onPermissionResult(
      granted: Boolean,
      grantedPermissions: ArrayList<String>,
      deniedAlwaysPermissions: ArrayList<String>
  ) {
    // Returns before any quota check, so a refusal never opens a dialog or the purchase screen.
    if (!granted) {
      AppUtils.showToast(R.string.storage_permission_top)
      return
    }

    /** 判断钻石数量是否充足 */
    if (!activity.viewModel.isPendingWithinQuota()) {
      if (AppPreferences.shouldShowDiamondNotEnoughDialog2) {
        MakeAgainActivity.showResultDialog(
            activity,
            activity.viewModel.imageCount,
            activity.viewModel.quota,
            R.string.use_diamond_for_download_hd
        ) {
          PurchaseDiamondActivity.start(activity)
        }
      } else {
        PurchaseDiamondActivity.start(activity)
      }
    } else {
      if (AppPreferences.shouldShowDiamondConsumeDialog2) {
        MakeAgainActivity.showProgressDialog(
            activity,
            activity.viewModel.imageCount,
            activity.viewModel.quota,
            R.string.use_diamond_for_download_hd
        ) {
          activity.viewModel.startHdDownload(activity)
        }
      } else {
        activity.viewModel.startHdDownload(activity)
      }
    }
  }
}
