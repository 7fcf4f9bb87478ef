/*
 * Action for the dialog's first option. It asks for camera access together with media access, sets
 * CameraPermissionHandler as the explain callback, and hands the outcome to
 * PermissionResultCallback. That callback opens the camera picker when access is granted.
 */
package app.avatar.model

import android.Manifest
import android.os.Build
import app.dialog.SelectPicDialog
import com.valnonix.ai.camera.ui.SelectPicActivity
import camera.CameraPermissionHandler
import permission.PermissionRequester

class RequestPermissionsAction : Function0<Unit> {
    private val activity: SelectPicActivity
    private val dialog: SelectPicDialog

    constructor(activity: SelectPicActivity, dialog: SelectPicDialog) {
        this.activity = activity
        this.dialog = dialog
    }

    override fun invoke() {
        // From API 33 (TIRAMISU), the granular READ_MEDIA_VIDEO and READ_MEDIA_IMAGES permissions
        // take the place of the external-storage read and write pair.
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
        val builder = PermissionRequester(activity).requestPermissions(*permissions)
        // The explain callback is set on the builder before request is called.
        builder.explainCallback = CameraPermissionHandler.INSTANCE
        builder.request(PermissionResultCallback(activity, dialog))
    }
}
