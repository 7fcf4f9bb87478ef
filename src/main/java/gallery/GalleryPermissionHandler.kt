/*
 * Denied-permission callback that builds a forwarding dialog from string resources, with the app
 * name in its content, and hands it to the request scope's permission builder.
 */
package gallery

import app.dialog.PermissionForwardDialog
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import permission.callback.PermissionDeniedCallback
import permission.request.PermissionScope

/**
 * Explains a denied gallery (storage / media) permission and offers the app's settings page.
 */
class GalleryPermissionHandler private constructor() : PermissionDeniedCallback {
    override fun onPermissionDenied(scope: PermissionScope, deniedList: ArrayList<String>) {
        // The app name fills the placeholder in the formatted storage content string.
        val applicationName: String = AppUtils.getString(R.string.app_name)
        val dialog = PermissionForwardDialog(
            deniedList,
            AppUtils.getString(R.string.permission_storage_title),
            AppUtils.getFormattedString(R.string.permission_storage_content, applicationName)
        )
        scope.permissionBuilder.showHandlePermissionDialog(scope.chainTask, false, dialog)
    }

    companion object {
        @JvmField
        val INSTANCE = GalleryPermissionHandler()
    }
}
