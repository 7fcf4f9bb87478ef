/*
 * Writes the failure at error level, with category as the Log tag, name as the message and the
 * throwable's trace appended.
 */
package app.logging

import android.util.Log

/** Logs failures of background work with their category and name. */
object EventLogger {
    @JvmStatic
    fun logError(config: Any?, category: String, name: String, error: Throwable) {
        Log.e(category, name, error)
    }
}
