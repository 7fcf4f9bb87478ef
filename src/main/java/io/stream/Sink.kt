/*
 * Declares a byte destination that takes byteCount bytes from a Buffer, can flush and close, and
 * exposes a Timeout.
 */
package io.stream

import okio.Timeout
import java.io.Closeable
import java.io.Flushable
import java.io.IOException

interface Sink : Closeable, Flushable {

    @Throws(IOException::class)
    fun write(source: Buffer, byteCount: Long)

    @Throws(IOException::class)
    override fun flush()

    fun timeout(): Timeout

    @Throws(IOException::class)
    override fun close()
}
