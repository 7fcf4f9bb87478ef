/*
 * Follows the same flow as the camera request, but asks only for storage or media-read permissions
 * and uses MiscHelper as the explain callback. Once every one is granted, it opens the
 * multi-picker for up to 30 images, sends the paths to the fragment's submitPaths, and closes the
 * dialog.
 */
package app.digital.detect

import android.Manifest
import android.os.Build
import app.dialog.SelectPicDialog
import app.util.MiscHelper
import app.util.ImageCropHelper
import permission.PermissionRequester
import permission.callback.PermissionCallback

/**
 * permission request
 */
class StoragePermissionRequest(
    private val dialog: SelectPicDialog,
    private val fragment: DigitalFaceFragment
) : () -> Unit {
    override fun invoke() {
        // If the dialog has no activity, the call returns without asking.
        val activity = dialog.activity ?: return
        // Android 13 and above use READ_MEDIA_VIDEO and READ_MEDIA_IMAGES. Older versions use the
        // external storage read/write pair.
        val permissionList =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES
            )
            else arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        PermissionRequester(activity).requestPermissions(
            *permissionList
        ).apply {
            explainCallback = MiscHelper
        }.request(object : PermissionCallback {
            override fun onPermissionResult(
                allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>
            ) {
                // If only some permissions are granted, nothing happens and the dialog stays open.
                if (allGranted) {
                    ImageCropHelper.pickMorePics(
                        dialog, 1024 * 1024, 30, false, null, fragment::submitPaths
                    )
                    dialog.dismiss()
                }
            }
        })
    }

}
