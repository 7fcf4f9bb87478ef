package app.member.ui

import androidx.lifecycle.Observer

internal class ChangeObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(list: Any?) {
        // The value is forwarded unchanged, including null.
        function(list)
    }
}
