/*
 * Declares the hook that receives the explain-dialog scope together with the list of denied
 * permissions.
 */
package callbacks

import scopes.ExplainDialogScope

/** Asked to explain why permissions are needed before they are requested again. */
interface ExplainCallback {
    fun onExplain(scope: ExplainDialogScope, deniedList: List<*>)
}
