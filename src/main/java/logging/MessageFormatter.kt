/*
 * Static Java-callable wrapper that hands prefix, separator and message unchanged to
 * LogFormatter.format and returns its string.
 */
package logging

import app.util2.LogFormatter

/**
 * Completes a log line begun by app.util2.TagFormatter: closes the tag, then appends the message
 * (the same rule as [LogFormatter.format]).
 */
object MessageFormatter {
    @JvmStatic
    fun append(prefix: CharSequence?, separator: String?, message: Any?): String =
        LogFormatter.format(prefix, separator, message)
}
