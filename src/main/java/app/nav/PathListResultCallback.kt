/*
 * Maps CommunityItem results to ids or to labels taken from name, then title, then path. A null
 * result yields an empty list, and cancel forwards to the optional hook.
 */
package app.nav

import listener.ResultCallback
import model.CommunityItem

class PathListResultCallback(
    private val useIds: Boolean,
    private val callback: (List<String>) -> Unit,
    private val onCancelled: (() -> Unit)?
) : ResultCallback<CommunityItem> {

    override fun onResult(result: List<CommunityItem>?) {
        if (useIds) {
            callback(result?.map { it.id } ?: emptyList())
        } else {
            callback(result?.map { it.name ?: it.title ?: it.path } ?: emptyList())
        }
    }

    override fun onCancel() {
        onCancelled?.invoke()
    }
}
