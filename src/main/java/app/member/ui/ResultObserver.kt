/*
 * Feeds LiveData values to NetErrorToastAction; a non-null value that is not a Long throws
 * ClassCastException.
 */
package app.member.ui

import androidx.lifecycle.Observer

internal class ResultObserver(
    private val function: NetErrorToastAction
) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        function(response as Long?)
    }
}
