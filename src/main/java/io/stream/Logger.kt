/*
 * One shared java.util.logging logger for the stream classes.
 */
package io.stream

/** The logger the Okio copy in this package reports to (Okio logs under "okio.Okio"). */
object Logger {
    @JvmField
    val logger: java.util.logging.Logger = java.util.logging.Logger.getLogger("okio.Okio")
}
