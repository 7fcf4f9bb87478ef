/*
 * Single-method callback: the scope gives access to the request and to the task that finishes it.
 */
package permission.callback

import permission.request.PermissionScope

/** Set as a PermissionRequest's explainCallback: called with the permissions the user denied. */
interface PermissionDeniedCallback {
    fun onPermissionDenied(scope: PermissionScope, deniedList: ArrayList<String>)
}
