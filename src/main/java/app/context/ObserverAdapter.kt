package app.context

import androidx.lifecycle.Observer

/** Bridge object for LiveData/StateFlow observation — invokes the wrapped lambda with each observed value */
internal class ObserverAdapter<T>(
    val callback: (T) -> Unit
) : Observer<T> {
    /**
     * Forwards every value unchanged, including null.
     */
    override fun onChanged(value: T) {
        callback(value)
    }
}
