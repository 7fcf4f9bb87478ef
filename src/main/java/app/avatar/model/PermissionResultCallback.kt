/*
 * Handles the result of the camera-option permission request. When access is granted, it opens the
 * camera picker with a pick type taken from the activity's transform type, passes the result to
 * onImageSelected and dismisses the dialog. When access is denied, it does nothing.
 */
package app.avatar.model

import permission.callback.PermissionCallback
import app.dialog.SelectPicDialog
import com.valnonix.ai.camera.ui.SelectPicActivity
import app.util.ImageCropHelper
import java.util.ArrayList

class PermissionResultCallback : PermissionCallback {
    private val activity: SelectPicActivity
    private val dialog: SelectPicDialog

    constructor(activity: SelectPicActivity, dialog: SelectPicDialog) {
        this.activity = activity
        this.dialog = dialog
    }

    override fun onPermissionResult(granted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
        if (granted) {
            // For example, transform type 12 gives 10240, 5 gives 8192, and 0 or 8 fall through to
            // 1024.
            val pickType = when (activity.mUiState.transformType) {
                1, 12 -> 10240
                2, 3, 4, 5, 6, 7 -> 8192
                else -> 1024
            }

            ImageCropHelper.openCameraPicker(dialog, pickType) {
                activity.onImageSelected(it)
            }
            dialog.dismiss()
        }
    }
}
