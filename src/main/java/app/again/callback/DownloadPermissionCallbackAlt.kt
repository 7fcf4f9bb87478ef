/*
 * Reacts to the storage permission result for a download request. A refusal ends with a toast. A
 * grant checks isDoneWithinQuota: if it fails, the user goes to the diamond purchase screen, and
 * if it passes, startDownload runs. Before either step, a preference flag can insert a dialog that
 * shows doneCount and quota and runs the same step when confirmed.
 */
package app.again.callback

import app.core.AppPreferences
import permission.callback.PermissionCallback
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.again.MakeAgainActivity
import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity
import com.mkxzg.portrait.gallery.R

internal class DownloadPermissionCallbackAlt(
    private val activity: MakeAgainActivity
) : PermissionCallback {

  override fun onPermissionResult(
      granted: Boolean,
      grantedPermissions: ArrayList<String>,
      deniedAlwaysPermissions: ArrayList<String>
  ) {
    // The granted and permanently denied lists play no part; only the overall flag matters.
    if (!granted) {
      AppUtils.showToast(R.string.storage_permission_top)
      return
    }

    /** 判断钻石数量是否充足 */
    if (!activity.viewModel.isDoneWithinQuota()) {
      if (AppPreferences.shouldShowDiamondNotEnoughDialog2) {
        MakeAgainActivity.showResultDialog(
            activity,
            activity.viewModel.doneCount,
            activity.viewModel.quota,
            R.string.use_diamond_for_download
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
            activity.viewModel.doneCount,
            activity.viewModel.quota,
            R.string.use_diamond_for_download
        ) {
          activity.viewModel.startDownload(activity)
        }
      } else {
        activity.viewModel.startDownload(activity)
      }
    }
  }
}
