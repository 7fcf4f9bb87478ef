/*
 * Declares the hook that receives the forward-dialog scope and the denied permissions as an
 * ArrayList.
 */
package callbacks

import scopes.ForwardDialogScope

/** Called with the permissions that can now only be granted in the system settings. */
interface ForwardCallback {
    fun onForward(scope: ForwardDialogScope, deniedList: ArrayList<*>)
}
