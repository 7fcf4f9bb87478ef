package events

/** Source of a key event handed to app.input.KeyHandler.dispatchInput. */
interface KeyEventSource
