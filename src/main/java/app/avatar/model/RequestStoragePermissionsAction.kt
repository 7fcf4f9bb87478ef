/*
 * Action for the dialog's second option. It follows the same flow as the camera action but leaves
 * out CAMERA and asks only for media or storage access. GalleryPermissionHandler is the explain
 * callback, and StoragePermissionCallback receives the result and opens the album picker.
 */
package app.avatar.model

import android.Manifest
import android.os.Build
import app.dialog.SelectPicDialog
import com.valnonix.ai.camera.ui.SelectPicActivity
import gallery.GalleryPermissionHandler
import permission.PermissionRequester

class RequestStoragePermissionsAction : Function0<Unit> {
    private val activity: SelectPicActivity
    private val dialog: SelectPicDialog

    constructor(activity: SelectPicActivity, dialog: SelectPicDialog) {
        this.activity = activity
        this.dialog = dialog
    }

    override fun invoke() {
        // On API 33 and above, only the two READ_MEDIA permissions are requested; below that, the
        // legacy storage read and write pair is requested.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        }
        val builder = PermissionRequester(activity).requestPermissions(*permissions)
        builder.explainCallback = GalleryPermissionHandler.INSTANCE
        builder.request(StoragePermissionCallback(activity, dialog))
    }
}
