/*
 * Logs at error level; a null message becomes an empty string, and a throwable adds its stack
 * trace.
 */
package app.util2

import android.util.Log

/** Error-level logcat lines for the income screens (callers check DebugFlags first). */
object Logger {

    @JvmStatic
    fun e(tag: String?, message: String?) {
        Log.e(tag, message ?: "")
    }

    @JvmStatic
    fun e(tag: String?, message: String?, throwable: Throwable?) {
        Log.e(tag, message ?: "", throwable)
    }
}
