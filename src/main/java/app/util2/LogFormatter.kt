/*
 * Finishes a line started by TagFormatter, whose builder comes in as prefix; the bracket is added
 * only when the separator has no ']'.
 */
package app.util2

/**
 * Second half of a log line begun by [TagFormatter]: closes the bracket (callers pass either the
 * closing "] " themselves or ""), then appends the message.
 */
object LogFormatter {

    @JvmStatic
    fun format(prefix: CharSequence?, separator: String?, message: Any?): String {
        val sb = StringBuilder()
        if (prefix != null) sb.append(prefix)
        val sep = separator ?: ""
        // A separator without ']' gets "] " first. For example, prefix "[main", separator "" and
        // message "hi" give "[main] hi", and separator "] " gives the same line.
        if (!sep.contains(']')) sb.append("] ")
        sb.append(sep)
        sb.append(message ?: "")
        return sb.toString()
    }

    /**
     * Aliases of format, with the same result.
     */
    @JvmStatic fun join(prefix: CharSequence?, separator: String?, message: Any?): String = format(prefix, separator, message)
    @JvmStatic fun build(prefix: CharSequence?, separator: String?, message: Any?): String = format(prefix, separator, message)
    @JvmStatic fun concat(prefix: CharSequence?, separator: String?, message: Any?): String = format(prefix, separator, message)
    @JvmStatic fun closeTag(prefix: CharSequence?, separator: String?, message: Any?): String = format(prefix, separator, message)
}
