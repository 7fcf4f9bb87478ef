/*
 * Presents one logical byte sequence spread over several byte arrays, located through directory,
 * without joining them up front. Index lookups, equality, hashing, digests and writes to a Buffer
 * walk the segments in order, taking each chunk's length from the cumulative end offsets and its
 * start from the stored positions. base64, hex, toString and lowercasing first flatten everything
 * through l() and delegate to a plain ByteString.
 */
package io.stream

import java.security.MessageDigest
import kotlin.math.min

// directory holds the cumulative end offset of every segment, followed by the start position of every segment
internal class SegmentedByteString(
    @field:Transient val segments: Array<ByteArray>,
    @field:Transient val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {
    /**
     * The last cumulative end offset is the total length: segments of 3 and 5 bytes give directory
     * [3, 8, ...] and size 8. With no segments the index is -1 and the access throws.
     */
    override fun size(): Int = this.directory[this.segments.size - 1]

    override fun getByte(i: Int): Byte {
        Util.checkOffsetAndCount(this.directory[segments.size - 1].toLong(), i.toLong(), 1L)
        // Example: arrays of 3 and 5 bytes starting at positions 2 and 0 give directory [3, 8, 2,
        // 0]; if segment(4) yields 1, segmentOffset is 3, segmentPos is 0 and the byte read is
        // segments[1][1].
        val segment = segment(i)
        val segmentOffset = if (segment == 0) 0 else this.directory[segment - 1]
        val segmentPos: Int = this.directory[this.segments.size + segment]
        return this.segments[segment].get(i - segmentOffset + segmentPos)
    }

    @Override
    override fun base64(): String = ByteString(l()).base64()

    @Override
    override fun digest(algorithm: String): ByteString {
        val messageDigest = MessageDigest.getInstance(algorithm)
        val segmentCount = segments.size
        var s = 0
        var pos = 0
        // Each pass feeds only the used slice of one array, whose length is its cumulative end
        // minus the previous one held in pos, so the digest matches that of the contiguous bytes.
        while (s < segmentCount) {
            val segPos: Int = this.directory[segmentCount + s]
            val segEnd = this.directory[s]
            messageDigest.update(this.segments[s], segPos, segEnd - pos)
            s++
            pos = segEnd
        }
        val digest = messageDigest.digest()
        return ByteString(digest)
    }

    @Override
    override fun hex(): String = ByteString(l()).hex()

    @Override
    override fun toByteArray(): ByteArray = l()

    /**
     * Copies every segment slice, in order, into one new array; j is the write position in result.
     */
    fun l(): ByteArray {
        val result = ByteArray(size())
        val segmentCount = segments.size
        var s = 0
        var pos = 0
        var j = 0
        while (s < segmentCount) {
            val segPos: Int = this.directory[segmentCount + s]
            val segEnd = this.directory[s]
            val segSize = segEnd - pos
            System.arraycopy(segments[s], segPos, result, j, segSize)
            s++
            pos = segEnd
            j += segSize
        }
        return result
    }

    @Override
    override fun equals(other: Any?): Boolean {
        // Identical references match at once; otherwise only a ByteString of equal size is
        // compared, over its whole length.
        return if(other !== this) {
            if(other is ByteString && other.size() == this.size()) {
                this.rangeEquals(other as ByteString, this.size())
            }else{
                false
            }
        }else{
            true
        }
    }

    @Override
    override fun rangeEquals(other: ByteString, offset: Int): Boolean {
        if(this.size() - offset < 0) return false
        val end = offset
        var pos = 0
        var segmentIndex = segment(0)
        while (pos < end) {
            val segmentOffset =
                if (segmentIndex == 0) 0 else this.directory[segmentIndex - 1]
            val segmentByteCount = this.directory[segmentIndex] - segmentOffset
            val segmentPos = this.directory[this.segments.size + segmentIndex]
            // A chunk stops at the segment end or at end: with end 5 and segments of 3 and 5 bytes
            // the chunks are 3, then 2.
            val commonByteCount = min(end, segmentOffset + segmentByteCount) - pos
            if (!other.rangeEquals(this.segments[segmentIndex], pos, pos - segmentOffset + segmentPos, commonByteCount)) {
                return false
            }
            pos += commonByteCount
            segmentIndex++
        }

        return true
    }

    @Override
    override fun rangeEquals(other: ByteArray, offset: Int, otherOffset: Int, byteCount: Int): Boolean {
        // Out-of-range arguments return false instead of throwing.
        if (offset >= 0 && offset <= this.size() - byteCount && otherOffset >= 0 && otherOffset<=other.size - byteCount) {
            val end = offset + byteCount
            var pos = offset
            var segmentIndex = segment(offset)
            while (pos < end) {
                val segmentOffset =
                    if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
                val segmentByteCount = this.directory[segmentIndex] - segmentOffset
                val segmentPos = this.directory[this.segments.size + segmentIndex]
                // Example: offset 2, byteCount 4, segments of 3 and 5 bytes give a 1-byte chunk,
                // then a 3-byte chunk compared against other from otherOffset + 1.
                val length = kotlin.math.min(end, segmentOffset + segmentByteCount) - pos
                if (!Util.arrayRangeEquals(
                        this.segments[segmentIndex],
                        other,
                        pos - segmentOffset + segmentPos,
                        otherOffset + pos - offset,
                        length
                    )
                ) {
                    return false
                }

                pos += length
                segmentIndex++
            }

            return true
        } else {
            return false
        }
    }

    @Override
    override fun hashCode(): Int {
        var result = this.hashCodeCache
        // Zero marks an uncomputed hash, so content hashing to 0 is recomputed on every call.
        return if (result != 0) {
            result
        } else {
            var result = 1
            val segmentCount = segments.size
            var s = 0
            var pos = 0
            while (s < segmentCount) {
                val segPos: Int = this.directory[segmentCount + s]
                val segEnd = this.directory[s]
                val segment: ByteArray = this.segments[s]
                // The 31 * result + byte recurrence depends only on the bytes in order, not on how
                // they are split into segments.
                for (j in segPos until segEnd - pos + segPos) {
                    result = 31 * result + segment[j]
                }
                s++
                pos = segEnd
            }
            this.hashCodeCache = result
            result
        }
    }

    @Override
    override fun toAsciiLowercase(): ByteString = ByteString(l()).toAsciiLowercase()

    @Override
    override fun write(buffer: Buffer, byteCount: Int) {
        val end = 0 + byteCount
        var pos = 0
        var segmentIndex = segment(0)
        while (pos < end) {
            val segmentOffset =
                if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentByteCount = this.directory[segmentIndex] - segmentOffset
            val segmentPos = this.directory[this.segments.size + segmentIndex]
            val length = min(end, segmentOffset + segmentByteCount) - pos
            // Each chunk becomes a Segment over its range in the backing array and is appended
            // after the tail (head.prev) of the buffer's circular list; an empty buffer gets it as
            // a self-linked head.
            val s = Segment(
                this.segments[segmentIndex],
                pos - segmentOffset + segmentPos,
                pos - segmentOffset + segmentPos + length,
                true,
                false
            )
            if (buffer.head == null) {
                s.prev = s
                s.next = s
                buffer.head = s
            } else {
                var tail = buffer.head!!.prev
                tail!!.push(s)
            }

            pos += length
            segmentIndex++
        }

        // The size grows once, by byteCount, after all chunks are linked.
        buffer.size += byteCount.toLong()
    }

    @Override
    override fun toString(): String = ByteString(this.l()).toString()
}
