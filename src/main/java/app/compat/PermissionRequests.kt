/*
 * Asks the system for runtime permissions through ActivityCompat. The same requestCode is handed
 * back with the result.
 */
package app.compat

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Runtime permission requests; the result arrives in the activity's onRequestPermissionsResult. */
object PermissionRequests {
    @JvmStatic
    fun request(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
