/*
 * Two-level callback. The request always calls onResult, whose default forwards to
 * onPermissionResult, whose default does nothing. Overriding onResult without calling super skips
 * onPermissionResult.
 */
package permission.callback

/**
 * The result of a permission request (permission.request.PermissionRequest.request): whether all
 * were granted, the granted and the denied permissions. Callers implement either [onResult] or
 * [onPermissionResult]; the request reports through [onResult], which by default passes the
 * result on to [onPermissionResult].
 */
interface PermissionCallback {

    fun onResult(allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
        onPermissionResult(allGranted, grantedList, deniedList)
    }

    fun onPermissionResult(allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
    }
}
