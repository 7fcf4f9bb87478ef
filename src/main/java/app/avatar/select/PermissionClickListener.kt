/*
 * Runs the paid download of the current avatar image after checking the storage read permission. A
 * debounced click checks READ_MEDIA_IMAGES on Android 13 and later, or READ_EXTERNAL_STORAGE below
 * it. If the permission is missing, it requests it and hands the rest to StoragePermissionCallback
 * or LegacyStoragePermissionCallback, which repeat the same coin decision. Once the permission is
 * held, the coin balance and the preference flags choose a confirm dialog, an immediate download,
 * a not-enough dialog or the purchase screen.
 */
package app.avatar.select

import android.os.Build
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat
import com.valnonix.ai.camera.ui.diamond.purchase.PurchaseDiamondActivity
import com.valnonix.ai.camera.ui.digitalhead.DigitalAvatarHeadSelectActivity
import permission.PermissionRequester
import androidx.core.content.PermissionChecker
import app.core.AppPreferences
import app.view.ViewUtils

class PermissionClickListener(
    private val view: View,
    private val activity: DigitalAvatarHeadSelectActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        System.currentTimeMillis().let { clickTime ->
            // Ignore repeated clicks within 300 ms
            if (clickTime - ViewUtils.getLastClickTime(view) > 300L || view is Checkable) {
                ViewUtils.setLastClickTime(view, clickTime)
                // The cast throws ClassCastException if the view is not a LinearLayoutCompat.
                view as LinearLayoutCompat
                // TIRAMISU is API 33, where image reads need READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val requestPermission =
                        PermissionChecker.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") != 0
                    if (requestPermission) {
                        PermissionRequester(activity)
                            .requestPermissions("android.permission.READ_MEDIA_IMAGES")
                            .request(StoragePermissionCallback(activity))
                        // Stops here; the decision below runs later in StoragePermissionCallback
                        // once the user answers.
                        return@let
                    }
                    // With enough coins, the download either waits for the consume confirmation
                    // through SetAvatarLambda or starts at once when that dialog is turned off.
                    if (activity.getViewModel().isCoinSufficient) {
                        if (AppPreferences.shouldShowDiamondConsumeDialog2) {
                            DigitalAvatarHeadSelectActivity.showDiamondDialog(
                                activity,
                                activity.getViewModel().coinCount,
                                activity.getViewModel().coinLimit,
                                SetAvatarLambda(activity),
                            )
                        } else {
                            activity.currentItem?.url?.let { imageUrl ->
                                activity.getViewModel()
                                    .downloadImage(activity, imageUrl)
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
                    val noneStoragePermissionCheck = PermissionChecker.checkSelfPermission(
                        activity,
                        "android.permission.READ_EXTERNAL_STORAGE",
                    ) != 0
                    if (noneStoragePermissionCheck) {
                        PermissionRequester(activity).requestPermissions("android.permission.READ_EXTERNAL_STORAGE")
                            .request(
                                LegacyStoragePermissionCallback(activity),
                            )
                        // Leaves onClick entirely; LegacyStoragePermissionCallback continues once
                        // the result arrives.
                        return
                    }
                    // Same coin decision as the branch above.
                    if (activity.getViewModel().isCoinSufficient) {
                        if (AppPreferences.shouldShowDiamondConsumeDialog2) {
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
                }
            }
        }
    }
}
