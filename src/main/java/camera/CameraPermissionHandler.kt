/*
 * Handles a denied permission request by building a forward dialog from string resources, with the
 * app name filled into the content text, and handing that dialog to the scope's permission builder
 * along with the scope's chain task. The private constructor leaves INSTANCE as the only instance
 * callers can get.
 */
package camera

import app.dialog.PermissionForwardDialog
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import permission.callback.PermissionDeniedCallback
import permission.request.PermissionScope

/**
 * Explains a denied camera (and media) permission and offers the app's settings page.
 */
class CameraPermissionHandler private constructor() : PermissionDeniedCallback {
    override fun onPermissionDenied(scope: PermissionScope, deniedList: ArrayList<String>) {
        val applicationName: String = AppUtils.getString(R.string.app_name)
        // The denied list is handed to the dialog unchanged, so the dialog covers the same
        // permissions the scope reported.
        val dialog = PermissionForwardDialog(
            deniedList,
            AppUtils.getString(R.string.permission_camera_title),
            AppUtils.getFormattedString(R.string.permission_camera_content, applicationName)
        )
        scope.permissionBuilder.showHandlePermissionDialog(scope.chainTask, false, dialog)
    }

    companion object {
        @JvmField
        val INSTANCE = CameraPermissionHandler()
    }
}
