/*
 * Handles the result of the READ_MEDIA_IMAGES request that PermissionClickListener makes on
 * Android 13 and later. When granted, it makes the same choice as a click that already holds the
 * permission. With enough coins, that is a confirm dialog or an immediate download of the current
 * image; when short of coins, it is a not-enough dialog or the purchase screen, each picked by a
 * preference flag. When denied, it shows a storage permission toast.
 */
package app.avatar.select

import permission.callback.PermissionCallback
import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity
import com.valnonix.ai.camera.ui.digitalhead.DigitalAvatarHeadSelectActivity
import com.mkxzg.portrait.gallery.R
import app.core.AppPreferences
import app.ui4.AppUtils

class StoragePermissionCallback(private val activity: DigitalAvatarHeadSelectActivity) : PermissionCallback {
    override fun onPermissionResult(isGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
        if (isGranted) {
            if (activity.getViewModel().isCoinSufficient) {
                if (AppPreferences.shouldShowDiamondConsumeDialog2) {
                    // The download waits for confirmation, with SetAvatarLambda as the dialog's
                    // callback.
                    DigitalAvatarHeadSelectActivity.showDiamondDialog(
                        activity,
                        activity.getViewModel().coinCount,
                        activity.getViewModel().coinLimit,
                        SetAvatarLambda(activity),
                    )
                } else {
                    activity.currentItem?.url?.let { imageUrl ->
                        activity.getViewModel().downloadImage(activity, imageUrl)
                    }
                }
            } else if (AppPreferences.shouldShowDiamondNotEnoughDialog2) {
                DigitalAvatarHeadSelectActivity.showDiamondDialogAlt(
                    activity,
                    activity.getViewModel().coinCount,
                    activity.getViewModel().coinLimit,
                    PurchaseLambda(activity),
                )
            } else {
                PurchaseDiamondActivity.Launcher.start(activity)
            }
        } else {
            AppUtils.showToastRes(R.string.storage_permission_top)
        }
    }
}
