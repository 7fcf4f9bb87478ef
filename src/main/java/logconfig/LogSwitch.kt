/*
 * Checks that the holder is initialized before reading its config, so early calls just return
 * false.
 */
package logconfig

import support.LibCommonHolder

/**
 * Whether debug log lines are written: the debug flag of the library settings App sets at start;
 * off until they are set.
 */
object LogSwitch {
    @JvmStatic
    fun isEnabled(): Boolean =
        LibCommonHolder.isInitialized && LibCommonHolder.libCommonConfigBean.debug
}
