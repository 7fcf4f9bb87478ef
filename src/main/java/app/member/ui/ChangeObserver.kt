/*
 * Adapts a Kotlin lambda into a LiveData Observer, passing each emitted value straight to it.
 */
package app.member.ui

import androidx.lifecycle.Observer

internal class ChangeObserver<T>(
    private val function: (T) -> Unit
) : Observer<T> {
    override fun onChanged(list: T) {
        function(list)
    }
}
