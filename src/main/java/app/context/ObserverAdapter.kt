package app.context

import androidx.lifecycle.Observer

/** Bridge object for LiveData/StateFlow observation — invokes the wrapped lambda with each observed value */
internal class ObserverAdapter(
    val callback: (Any?) -> Unit
) : Observer<Any?> {
    /**
     * Forwards every value unchanged, including null.
     */
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
