package app.context

import androidx.lifecycle.Observer
import state.data.StateEvent
import state.data.ViewEvents

internal class ObserverDispatcher(
    private val kind: Int,
    private val target: Any?,
) : Observer<Any> {

    override fun onChanged(t: Any) {
        when (kind) {
            0 -> {
                // Kind 0 treats the target as a plain callback; any other kind needs ViewEvents
                // and StateEvent values, or the casts throw.
                val onChanged = target as ((Any) -> Unit)
                onChanged.invoke(t)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val viewEvents = target as ViewEvents<Any?, Any?>
                val event = t as StateEvent<*, *>
                // Each state goes to its callback: loading starts, success delivers the data, an
                // error delivers the throwable and its source, and idle (nothing running) cancels.
                when (event) {
                    is StateEvent.Error<*> -> (viewEvents.onError.invoke(event.error, event.src))
                    is StateEvent.Success<*> -> viewEvents.onSuccess.invoke(event.data)
                    is StateEvent.Loading -> viewEvents.onStart.invoke()
                    is StateEvent.Idle -> viewEvents.onCancel.invoke()

                }
            }
        }
    }
}
