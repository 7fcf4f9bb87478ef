/*
 * Runs once the permission result is known. On grant, it starts a 2:3 crop through
 * ImageCropHelper.startCrop, reporting to PhotoSelectedReference, and then dismisses the picker
 * dialog.
 */
package app.creative.edit

import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity
import com.valnonix.ai.camera.ui.createedit.PhotoSelectedReference
import cropper.CropOptions
import cropratio.CropRatio
import app.util.ImageCropHelper
import app.dialog.SelectPicDialog
import permission.callback.PermissionCallback

class CropPermissionCallback(
    private val activity: CreativeEditActivity,
    private val fileManager: SelectPicDialog
) : PermissionCallback {

    /**
     * When permission is denied nothing happens, and the dialog stays open.
     */
    override fun onResult(isSuccess: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
        if (isSuccess) {
            val options = CropOptions().apply { bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", true) }
            // A ratio of 2:3 matches the 512 x 768 minimum that checkImageSize enforces.
            options.setAspectRatio(CropRatio("", 2f, 3f))
            val caller = PhotoSelectedReference(activity)
            ImageCropHelper.startCrop(fileManager, 0, 0, true, options, caller, 175)
            fileManager.dismiss()
        }
    }
}
