package app.context

import androidx.lifecycle.Observer
import app.state.StateEvent
import app.state.ViewEvents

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
                val viewEvents = target as ViewEvents
                val event = t as StateEvent
                when (event) {
                    is StateEvent.Error -> (viewEvents.onError.invoke(event.code, event.message))
                    is StateEvent.Result -> viewEvents.onResult.invoke(event.value)
                    is StateEvent.Close -> viewEvents.cancelEvent.invoke()
                    is StateEvent.Cancel -> viewEvents.dismissEvent.invoke()

                }
            }
        }
    }
}
