package config

/**
 * Build switches. This tree is built as the debug build: logging (logcat, the file log and its
 * sharing, HTTP body logs) is on.
 */
object DebugConfig {
    /** Debug logging of the app (the log trees, the file log and its share entry). */
    @JvmField
    val DEBUG_LOG: Boolean = true

    /** HTTP request/response logging of the API clients. */
    @JvmField
    val enabled: Boolean = DEBUG_LOG
}
