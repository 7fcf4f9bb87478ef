/*
 * Feeds LiveData values to LoadingVisibilityHandler; a null or non-Boolean value throws on the
 * cast.
 */
package app.member.ui

import androidx.lifecycle.Observer

internal class StateObserver(
    private val function: LoadingVisibilityHandler
) : Observer<Any?> {
    override fun onChanged(pagerState: Any?) {
        function(pagerState as Boolean)
    }
}
