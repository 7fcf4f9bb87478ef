/*
 * A process-wide slot for the library config; check isInitialized first, since reading it unset
 * throws.
 */
package support

import app.debug.LibCommonConfig

/**
 * The library settings App sets in attachBaseContext (debug logging on or off).
 */
object LibCommonHolder {
    lateinit var libCommonConfigBean: LibCommonConfig

    val isInitialized: Boolean get() = ::libCommonConfigBean.isInitialized
}
