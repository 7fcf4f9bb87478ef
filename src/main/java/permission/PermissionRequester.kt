/*
 * Sorts requested permissions into normal and special sets. It moves background location and
 * notifications from special to normal depending on device and target SDK levels, then passes both
 * sets with the activity to a PermissionRequest. The activity must be non-null when
 * requestPermissions runs.
 */
package permission

import android.os.Build
import androidx.fragment.app.FragmentActivity
import permission.request.PermissionRequest
import permission.special.SpecialPermissions

class PermissionRequester {

    var activity: FragmentActivity? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    fun requestPermissions(vararg permissions: String): PermissionRequest {
        val permissionsList = permissions.toList()
        // Linked sets drop duplicates while keeping the caller's order.
        val normalRequest = LinkedHashSet<String>()
        val specialRequest = LinkedHashSet<String>()
        val sdkInt = Build.VERSION.SDK_INT
        val targetSdkVersion = activity!!.applicationInfo.targetSdkVersion
        for (permission in permissionsList) {
            // Membership in SpecialPermissions alone decides the split, and everything else counts
            // as normal.
            if (SpecialPermissions.permissions.contains(permission)) {
                specialRequest.add(permission)
                continue
            }
            normalRequest.add(permission)
        }
        // Android 10，或 Android 11 且 targetSdk 低于 30 时，后台定位权限改为按普通权限申请
        if (specialRequest.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            // On Android 11 with targetSdk 30 or higher, or on any other level, it stays special.
            if (sdkInt == Build.VERSION_CODES.Q || (sdkInt == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R)) {
                specialRequest.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
                normalRequest.add("android.permission.ACCESS_BACKGROUND_LOCATION")
            }
        }
        // 设备与 targetSdk 都不低于 Android 13 时，通知权限改为按普通权限申请
        if (specialRequest.contains("android.permission.POST_NOTIFICATIONS")) {
            // For example, an Android 13 device with targetSdk 32 keeps it special.
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU &&
                targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
            ) {
                specialRequest.remove("android.permission.POST_NOTIFICATIONS")
                normalRequest.add("android.permission.POST_NOTIFICATIONS")
            }
        }
        return PermissionRequest(this.activity!!, normalRequest, specialRequest)
    }
}
