/*
 * Permission result handler. When every requested permission is granted, it opens image selection
 * with a size cap chosen by crop type and passes the chosen image to ImageCropLaunchAction, then
 * dismisses the dialog. If any permission is denied, nothing happens and the dialog stays open.
 */
package app.imagecrop

import androidx.fragment.app.FragmentActivity
import app.dialog.ImageCropDialog
import permission.callback.PermissionCallback
import app.util.ImageCropHelper

class CropPermissionCallback(
    private val cropType: Int,
    private val activity: FragmentActivity,
    private val dialog: ImageCropDialog
) : PermissionCallback {

    override fun onResult(
        allGranted: Boolean,
        grantedList: ArrayList<String>,
        deniedList: ArrayList<String>
    ) {
        if (allGranted) {
            // 按裁剪类型选择图片最大尺寸
            val max = when (cropType) {
                // Types 1 and 12 get 10240, types 2 through 7 get 8192, and every other type gets
                // 1024.
                1, 12 -> 10240
                2, 3, 4, 5, 6, 7 -> 8192
                else -> 1024
            }
            ImageCropHelper.selectImage(
                dialog,
                max,
                0,
                false,
                null,
                ImageCropLaunchAction(activity, cropType),
                126
            )

            dialog.dismissAllowingStateLoss()
        }
    }

}
