/*
 * Builds the permission set needed to take a photo and requests it through PermissionRequester.
 * Only when every permission is granted does it open the camera through ImageCropHelper and
 * dismiss the picker dialog. The picked image paths go to FaceDetectFragment.onPicSelect, which
 * starts the upload. The class is itself a no-argument function, so invoking it runs the whole
 * flow.
 */
package app.digital.detect2

import android.Manifest
import android.os.Build
import app.dialog.SelectPicDialog
import app.util.ImageCropHelper
import permission.callback.PermissionCallback
import camera.CameraPermissionHandler
import permission.PermissionRequester

class CameraPermissionRequest(
    private val dialog: SelectPicDialog,
    private val fragment: FaceDetectFragment
) : () -> Unit {

    override fun invoke() {
        // With no attached activity there is nothing to request against, so the call silently does
        // nothing.
        val activity = dialog.activity ?: return
        // From API 33 storage reads are split into per-media permissions, so those replace the
        // external-storage pair used on older versions.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        val request = PermissionRequester(activity).requestPermissions(*permissions)
        request.explainCallback = CameraPermissionHandler.INSTANCE
        request.request(object : PermissionCallback {
            override fun onPermissionResult(
                allGranted: Boolean,
                grantedPermissions: ArrayList<String>,
                deniedList: ArrayList<String>
            ) {
                // Any denial leaves the camera closed and the dialog open.
                if (allGranted) {
                    ImageCropHelper.openCamera(dialog, 0x100000) { result ->
                        fragment.onPicSelect(result)
                    }
                    dialog.dismiss()
                }
            }
        })
    }
}
