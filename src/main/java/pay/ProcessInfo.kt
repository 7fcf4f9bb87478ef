/*
 * Process-wide mutable holder that stays null until assigned; @JvmStatic gives Java static
 * accessors.
 */
package pay

/** Name of the process the pay SDK runs in; the Application fills it in at start-up. */
object ProcessInfo {
    @JvmStatic
    var processName: String? = null
}
