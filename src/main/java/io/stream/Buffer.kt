/*
 * Appends bytes into fixed-size segments, adding a segment when the tail is full or not owned, and
 * reading drains every segment into one array.
 */
package io.stream

/**
 * The byte queue of the Okio copy in this package: a circular list of [Segment]s starting at
 * [head], holding [size] bytes.
 */
class Buffer {
    @JvmField var head: Segment? = null
    @JvmField var size: Long = 0L

    /** Returns a tail segment with room for at least [minimumCapacity] bytes. */
    fun writableSegment(minimumCapacity: Int): Segment {
        require(minimumCapacity >= 1 && minimumCapacity <= Segment.SIZE) { "unexpected capacity" }
        val h = head
        // The first segment links to itself both ways, so the tail is always head.prev.
        if (h == null) {
            val result = Segment()
            result.next = result
            result.prev = result
            head = result
            return result
        }
        var tail = h.prev!!
        // A new tail is needed when the request does not fit or the tail does not own its array: a
        // limit of 8000 plus 500 exceeds 8192.
        if (tail.limit + minimumCapacity > Segment.SIZE || !tail.owner) {
            tail = tail.push(Segment())
        }
        return tail
    }

    fun write(source: ByteArray, offset: Int, byteCount: Int): Buffer {
        Util.checkOffsetAndCount(source.size.toLong(), offset.toLong(), byteCount.toLong())
        var o = offset
        val limit = offset + byteCount
        while (o < limit) {
            val tail = writableSegment(1)
            // Writing 10000 bytes into an empty buffer fills one segment with 8192 bytes and a
            // second with 1808.
            val toCopy = minOf(limit - o, Segment.SIZE - tail.limit)
            System.arraycopy(source, o, tail.data, tail.limit, toCopy)
            o += toCopy
            tail.limit += toCopy
        }
        size += byteCount.toLong()
        return this
    }

    fun readByteArray(): ByteArray {
        val result = ByteArray(size.toInt())
        var offset = 0
        while (offset < result.size) {
            val s = head!!
            val toCopy = minOf(result.size - offset, s.limit - s.pos)
            System.arraycopy(s.data, s.pos, result, offset, toCopy)
            s.pos += toCopy
            offset += toCopy
            // Drained segments are unlinked; popping the last one leaves head null.
            if (s.pos == s.limit) head = s.pop()
        }
        size = 0L
        return result
    }

    fun readUtf8(): String = String(readByteArray(), Charsets.UTF_8)
}
