package app.member.ui

import androidx.lifecycle.Observer

internal class UpdateObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(loadingState: Any?) {
        // The value is forwarded unchanged, including null.
        function(loadingState)
    }
}
