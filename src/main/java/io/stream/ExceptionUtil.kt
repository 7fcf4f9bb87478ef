/*
 * Static helpers for Okio file sinks and buffering, plus a message test for an AssertionError that
 * can be ignored.
 */
package io.stream

import okio.BufferedSink
import okio.Sink
import okio.appendingSink
import okio.buffer
import java.io.File

/** File sinks (Okio's Okio.appendingSink / Okio.buffer) and Okio's error check for sockets. */
object ExceptionUtil {
    /**
     * True when [e] is the AssertionError Android throws from a closed socket's getsockname, which
     * Okio ignores.
     */
    @JvmStatic
    fun isIgnorable(e: AssertionError): Boolean =
        e.cause != null && e.message?.contains("getsockname failed") == true

    @JvmStatic
    fun appendingSink(file: File): Sink = file.appendingSink()

    /**
     * Wraps a sink in a buffer, so small writes are batched before they reach it.
     */
    @JvmStatic
    fun buffer(sink: Sink): BufferedSink = sink.buffer()
}
