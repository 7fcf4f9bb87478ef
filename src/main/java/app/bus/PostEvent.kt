/*
 * Top-level shortcut so callers post events without naming AppContextHolder.
 */
package app.bus

import app.context.AppContextHolder

/** Posts [event] to the app's event bus (AppContextHolder.postEvent). */
fun postEvent(event: Any) {
    AppContextHolder.postEvent(event)
}
