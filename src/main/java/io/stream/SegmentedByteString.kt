package io.stream

import androidx.appcompat.widget.m_2
import java.security.MessageDigest
import kotlin.math.min

// directory holds the cumulative end offset of every segment, followed by the start position of every segment
internal class SegmentedByteString(
    @field:Transient val segments: Array<ByteArray>,
    @field:Transient val directory: IntArray
) : ByteString(ByteString.d.a) {
    /**
     * Assumes at least one segment; the last cumulative end offset is the total length.
     */
    override fun c(): Int = this.directory[this.segments.size - 1]

    override fun f(i: Int): Byte {
        // Out-of-range indices are rejected before the directory is read.
        Util.checkOffsetAndCount(this.directory[segments.size - 1].toLong(), i.toLong(), 1L)
        val segment = m_2.o(this, i)
        // Example: segments of 3 and 5 bytes starting at positions 2 and 0 give directory [3, 8,
        // 2, 0]; i = 4 lies in segment 1, offset 3, so segments[1][0 + 4 - 3] is read.
        val segmentOffset = if (segment == 0) 0 else this.directory[segment - 1]
        val segmentPos: Int = this.directory[this.segments.size + segment]
        return this.segments[segment].get(i - segmentOffset + segmentPos)
    }

    @Override
    override fun a(): String = ByteString(l()).a()

    @Override
    override fun b(algorithm: String): ByteString {
        val messageDigest = MessageDigest.getInstance(algorithm)
        val segmentCount = segments.size
        var s = 0
        var pos = 0
        while (s < segmentCount) {
            val segPos: Int = this.directory[segmentCount + s]
            val segEnd = this.directory[s]
            // segEnd - pos is this segment's own byte count, because pos holds the previous
            // cumulative end.
            messageDigest.update(this.segments[s], segPos, segEnd - pos)
            s++
            pos = segEnd
        }
        val digest = messageDigest.digest()
        return ByteString(digest)
    }

    @Override
    override fun d(): String = ByteString(l()).d()

    @Override
    override fun e(): ByteArray = l()

    /**
     * Copies every segment's live range into one contiguous array; the string, hash-free
     * conversions and toString all go through this copy.
     */
    fun l(): ByteArray {
        val result = ByteArray(c())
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
        return if(other !== this) {
            if(other is ByteString && other.c() == this.c()) {
                this.g(other as ByteString, this.c())
            }else{
                false
            }
        }else{
            true
        }
    }

    @Override
    override fun g(other: ByteString, offset: Int): Boolean {
        // The offset argument is used as a byte count: the first offset bytes are compared, and a
        // shorter receiver returns false.
        if(this.c() - offset < 0) return false
        val end = offset
        var pos = 0
        var segmentIndex = m_2.o(this, 0)
        while (pos < end) {
            val segmentOffset =
                if (segmentIndex == 0) 0 else this.directory[segmentIndex - 1]
            val segmentByteCount = this.directory[segmentIndex] - segmentOffset
            val segmentPos = this.directory[this.segments.size + segmentIndex]
            // Clamps to whichever ends first, the requested range or the current segment.
            val commonByteCount = min(end, segmentOffset + segmentByteCount) - pos
            if (!other.h(this.segments[segmentIndex], pos, pos - segmentOffset + segmentPos, commonByteCount)) {
                return false
            }
            pos += commonByteCount
            segmentIndex++
        }

        return true
    }

    @Override
    override fun h(other: ByteArray, offset: Int, otherOffset: Int, byteCount: Int): Boolean {
        // Bad offsets or counts on either side return false instead of throwing.
        if (offset >= 0 && offset <= this.c() - byteCount && otherOffset >= 0 && otherOffset<=other.size - byteCount) {
            val end = offset + byteCount
            var pos = offset
            var segmentIndex = m_2.o(this, offset)
            while (pos < end) {
                val segmentOffset =
                    if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
                val segmentByteCount = this.directory[segmentIndex] - segmentOffset
                val segmentPos = this.directory[this.segments.size + segmentIndex]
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
        // A cached value of 0 means not yet computed, so content that hashes to 0 is recomputed on
        // every call.
        var result = this.b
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
                for (j in segPos until segEnd - pos + segPos) {
                    // Same 31 * h + byte formula as java.util.Arrays.hashCode over the flattened
                    // bytes, with bytes sign-extended.
                    result = 31 * result + segment[j]
                }
                s++
                pos = segEnd
            }
            this.b = result
            result
        }
    }

    @Override
    override fun i(): ByteString = ByteString(l()).i()

    @Override
    override fun k(buffer: Buffer, byteCount: Int) {
        val end = 0 + byteCount
        var pos = 0
        var segmentIndex = m_2.o(this, 0)
        while (pos < end) {
            val segmentOffset =
                if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentByteCount = this.directory[segmentIndex] - segmentOffset
            val segmentPos = this.directory[this.segments.size + segmentIndex]
            val length = min(end, segmentOffset + segmentByteCount) - pos
            val s = Segment(
                this.segments[segmentIndex],
                pos - segmentOffset + segmentPos,
                pos - segmentOffset + segmentPos + length,
                true,
                false
            )
            // An empty buffer gets a one-element circular list whose segment links to itself both
            // ways.
            if (buffer.a == null) {
                s.g = s
                s.f = s
                buffer.a = s
            } else {
                // Appends after the current tail, the node before the head.
                var tail = buffer.a!!.g
                tail!!.b(s)
            }

            pos += length
            segmentIndex++
        }

        // The byte count is added once, after all segments are linked.
        buffer.b += byteCount.toLong()
    }

    @Override
    override fun toString(): String = ByteString(this.l()).toString()
}
