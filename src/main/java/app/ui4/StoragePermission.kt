/*
 * Asks the user for the media-read permissions that match the running Android version and reports
 * the outcome through two callbacks. A single result callback from PermissionRequester is turned
 * into either onGranted or onDenied, never both.
 */
package app.ui4

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import permission.PermissionRequester
import permission.callback.PermissionCallback

/**
 * 请求媒体文件存储权限（图片/视频读取）
 *
 * @param onGranted 全部授权后回调
 * @param onDenied 被拒绝权限列表后回调
 */


fun FragmentActivity.requestMediaPermissions(
    onGranted: () -> Unit,
    onDenied: (List<String>) -> Unit
) {
    // From API 33 (TIRAMISU) the granular READ_MEDIA_VIDEO and READ_MEDIA_IMAGES permissions are
    // requested; older versions request READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        PermissionRequester(this)
            .requestPermissions(
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES
            )
            .request(object : PermissionCallback {
                override fun onResult(allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
                    // A partial grant counts as a denial: onDenied receives only the denied names,
                    // and grantedList is not used.
                    if (allGranted) onGranted() else onDenied(deniedList)
                }
            })
    } else {
        PermissionRequester(this)
            .requestPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .request(object : PermissionCallback {
                override fun onResult(allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
                    // The same all-or-nothing rule applies on older versions.
                    if (allGranted) onGranted() else onDenied(deniedList)
                }
            })
    }
}
