/*
 * Contract for a screen's key input: dispatching events and reporting whether they were consumed,
 * resetting, taking a listener and releasing.
 */
package app.input

import android.view.KeyEvent
import listeners.KeyListener
import screens.ScreenState
import events.KeyEventSource

interface KeyHandler {
    val screen: ScreenState

    fun dispatchInput(event: KeyEventSource): Boolean

    fun handleKeyEvent(result: KeyEvent): Boolean

    fun reset()

    fun setListener(listener: KeyListener)

    fun release()
}
