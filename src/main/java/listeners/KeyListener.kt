package listeners

/** Listener set on app.input.KeyHandler. */
interface KeyListener
