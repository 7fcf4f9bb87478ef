/*
 * Asks for camera and media-read permissions suited to the device's Android version. Once every
 * one is granted, it opens a picker for up to 10 images through the dialog, sends the chosen paths
 * to the fragment's submitPaths, and closes the dialog. Calling it as a no-argument function
 * starts the whole flow.
 */
package app.digital.detect

import android.Manifest
import android.os.Build
import app.dialog.SelectPicDialog
import app.util.ImageCropHelper
import permission.PermissionRequester
import permission.callback.PermissionCallback
import camera.CameraPermissionHandler

/**
 * permission request
 */
class CameraPermissionRequest(
    private val dialog: SelectPicDialog,
    private val fragment: DigitalFaceFragment
) : () -> Unit {
    override fun invoke() {
        // If the dialog is no longer attached to an activity, nothing is requested.
        val activity = dialog.activity ?: return
        // From Android 13 (TIRAMISU) the two granular media permissions replace the external
        // storage pair, and camera is asked for in both cases.
        val permissionList =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES
            )
            else arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        PermissionRequester(activity).requestPermissions(*permissionList).apply {
            explainCallback = CameraPermissionHandler.INSTANCE
        }.request(object : PermissionCallback {
            override fun onPermissionResult(
                allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>
            ) {
                // If any permission is denied, nothing is picked and the dialog stays open.
                if (allGranted) {
                    ImageCropHelper.pickPics(
                        dialog, 1024 * 1024, 10, false, null, fragment::submitPaths
                    )
                    dialog.dismiss()
                }
            }
        })
    }

}
