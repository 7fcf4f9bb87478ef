/*
 * Turns a finished permission request into one callback: complete splits the request's permissions
 * into granted and denied, and both scope factories wrap complete as the action their dialog runs
 * when it ends.
 */
package app.permission

import permission.callback.PermissionCallback
import permission.request.PermissionRequest
import permission.request.PermissionScope
import scopes.ForwardDialogScope

/**
 * The last step of a permission request answered through app.login.LoginFragment: reports the
 * granted and denied permissions of [request] to [callback]. The scopes hand it to the explain
 * and forward dialogs, which finish the request once they are closed.
 */
class RequestTask(
    private val request: PermissionRequest,
    private val callback: PermissionCallback,
) {
    fun complete() {
        val granted = ArrayList(request.granted)
        // Denied keeps the request's order; with permissions [CAMERA, RECORD_AUDIO] and only
        // CAMERA granted, onResult gets false, [CAMERA], [RECORD_AUDIO]; an empty request reports
        // true.
        val denied = ArrayList(request.permissions.filter { it !in request.granted })
        callback.onResult(denied.isEmpty(), granted, denied)
    }

    /** Scope for the explain step (PermissionDeniedCallback). */
    fun grantRequestInfo(): PermissionScope = PermissionScope(request, Runnable { complete() })

    /** Scope for the go-to-settings step (ForwardCallback). */
    fun denyRequestInfo(): ForwardDialogScope = ForwardDialogScope(request, Runnable { complete() })
}
