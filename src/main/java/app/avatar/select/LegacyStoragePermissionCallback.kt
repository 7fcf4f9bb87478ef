/*
 * Handles the result of the READ_EXTERNAL_STORAGE request that PermissionClickListener makes below
 * Android 13. When the permission is granted, the coin balance and two preference flags choose one
 * outcome: a confirm dialog, a direct download of the current item's image, a not-enough dialog
 * that leads to purchase, or the purchase screen itself. When it is denied, only a toast is shown.
 */
package app.avatar.select

import permission.callback.PermissionCallback
import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity
import com.valnonix.ai.camera.ui.digitalhead.DigitalAvatarHeadSelectActivity
import com.mkxzg.portrait.gallery.R
import app.core.AppPreferences
import app.ui4.AppUtils

class LegacyStoragePermissionCallback(private val activity: DigitalAvatarHeadSelectActivity) :
    PermissionCallback {

    override fun onPermissionResult(
        isGranted: Boolean,
        grantedList: ArrayList<String>,
        deniedList: ArrayList<String>
    ) {
        if (isGranted) {
            if (activity.getViewModel().isCoinSufficient) {
                if (AppPreferences.shouldShowDiamondConsumeDialog2) {
                    // The download is deferred to SetAvatarLambda, which the dialog receives as
                    // its callback.
                    DigitalAvatarHeadSelectActivity.showDiamondDialog(
                        activity,
                        activity.getViewModel().coinCount,
                        activity.getViewModel().coinLimit,
                        SetAvatarLambda(activity)
                    )
                } else {
                    // Without a current item or url nothing is downloaded.
                    activity.currentItem?.url?.let { imageUrl ->
                        activity.getViewModel().downloadImage(activity, imageUrl)
                    }
                }
            } else {
                if (AppPreferences.shouldShowDiamondNotEnoughDialog2) {
                    DigitalAvatarHeadSelectActivity.showDiamondDialogAlt(
                        activity, activity.getViewModel().coinCount, activity.getViewModel().coinLimit,
                        PurchaseLambda(activity)
                    )
                } else {
                    PurchaseDiamondActivity.Launcher.start(activity)
                }
            }
        } else {
            AppUtils.showToastRes(R.string.storage_permission_top)
        }
    }
}
