/*
 * Holds a window of a byte array with ownership and sharing flags, and unlinks, inserts, splits
 * and moves bytes between segments of a circular list.
 */
package io.stream

/**
 * A segment of a [Buffer] (Okio's Segment): bytes in [data] from [pos] up to [limit], linked in a
 * circular doubly linked list through [next] and [prev].
 */
class Segment {
    @JvmField val data: ByteArray
    @JvmField var pos: Int = 0
    @JvmField var limit: Int = 0
    /** True when other segments or byte strings use the same byte array. */
    @JvmField var shared: Boolean = false
    /** True when this segment owns the byte array and may append to it. */
    @JvmField var owner: Boolean = false
    @JvmField var next: Segment? = null
    @JvmField var prev: Segment? = null

    constructor() {
        this.data = ByteArray(SIZE)
        // A fresh 8192-byte array belongs to this segment alone, so appending to it is allowed.
        this.owner = true
        this.shared = false
    }

    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    fun sharedCopy(): Segment {
        // Both sides now treat the array as shared; the copy is never the owner, so it cannot
        // append.
        shared = true
        return Segment(data, pos, limit, true, false)
    }

    /** Removes this segment from its list; returns its successor or null when it was alone. */
    fun pop(): Segment? {
        // A segment linked to itself is the only one, so null tells the caller the list is now
        // empty.
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /** Inserts [segment] after this one and returns it. */
    fun push(segment: Segment): Segment {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
        return segment
    }

    /** Splits off the first [byteCount] bytes into a new segment placed before this one. */
    fun split(byteCount: Int): Segment {
        require(byteCount > 0 && byteCount <= limit - pos) { "byteCount out of range" }
        val prefix: Segment
        // Prefixes of 1024 bytes or more share the array; smaller ones get their own copy.
        if (byteCount >= SHARE_MINIMUM) {
            prefix = sharedCopy()
        } else {
            prefix = Segment()
            System.arraycopy(data, pos, prefix.data, 0, byteCount)
        }
        // The prefix covers byteCount bytes from its own pos, which is this segment's pos for a
        // shared copy and 0 for a fresh one.
        prefix.limit = prefix.pos + byteCount
        pos += byteCount
        // Pushing after the predecessor puts the prefix directly before this segment.
        prev!!.push(prefix)
        return prefix
    }

    /** Moves [byteCount] bytes of this segment into [sink]. */
    fun writeTo(sink: Segment, byteCount: Int) {
        check(sink.owner) { "only owner can write" }
        // When the bytes don't fit after the sink's limit, its content moves to the front: pos
        // 5000 and limit 8000 plus 1000 bytes become 0..3000 and end at limit 4000.
        if (sink.limit + byteCount > SIZE) {
            // Moving bytes would disturb other segments that read the same array, so a shared sink
            // is refused.
            if (sink.shared) throw IllegalArgumentException()
            if (sink.limit + byteCount - sink.pos > SIZE) throw IllegalArgumentException()
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        System.arraycopy(data, pos, sink.data, sink.limit, byteCount)
        sink.limit += byteCount
        // This segment's limit stays the same; only its pos moves past the bytes that were moved
        // out.
        pos += byteCount
    }

    companion object {
        const val SIZE = 8192
        const val SHARE_MINIMUM = 1024
    }
}
