/*
 * Receives the notification permission result. Only a grant triggers checkMakingPermission on the
 * view model; denials, including permanent ones, are ignored.
 */
package app.avatar.making

import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import permission.callback.PermissionCallback

/**
 * 入参 上下文
 */
class PermissionResultCallback(
    private val activity: DigitalAvatarMakingActivity
) : PermissionCallback {
    override fun onPermissionResult(
        granted: Boolean,
        permissions: ArrayList<String>,
        deniedForeverPermissions: ArrayList<String>
    ) {
        if (granted) {
            activity.viewModel.checkMakingPermission()
        }
    }
}
