/*
 * Same as ChangeObserver: wraps a lambda as a LiveData Observer and passes each value through
 * unchanged.
 */
package app.member.ui

import androidx.lifecycle.Observer

internal class UpdateObserver<T>(
    private val function: (T) -> Unit
) : Observer<T> {
    override fun onChanged(loadingState: T) {
        function(loadingState)
    }
}
