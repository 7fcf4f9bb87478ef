/*
 * Chooses the media permissions for the running Android version, asks for them, and passes the
 * activity and picture dialog to the grant callback.
 */
package com.valnonix.ai.camera.ui.createedit

import android.Manifest
import android.os.Build
import app.util.MiscHelper
import app.creative.edit.PickPermissionCallback
import app.dialog.SelectPicDialog
import permission.PermissionRequester

/** Request permission to select images from media */
class MediaPermissionRequest(
    val activity: CreativeEditActivity,
    val onGranted: SelectPicDialog
) : () -> Unit {

    override fun invoke() {
        // From API 33 it asks to read video and images; older versions ask to read and write
        // external storage.
        val permissions: Array<String> =
            if (Build.VERSION.SDK_INT >= 33) // TIRAMISU
                arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            else arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        val request = PermissionRequester(activity).requestPermissions(*permissions)
        request.explainCallback = MiscHelper
        // The request starts only after the explain callback is attached.
        request.request(PickPermissionCallback(activity, onGranted))
    }
}
