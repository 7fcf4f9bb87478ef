/*
 * Bounds checks and range comparison for byte arrays, plus the position-to-segment lookup of
 * SegmentedByteString.
 */
package io.stream

/** Bounds and range helpers of the Okio copy in this package. */
object Util {
    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // `or` binds tighter than `<`, so a negative offset or byteCount sets the sign bit and
        // fails; size=10, offset=4, byteCount=7 also throws because 6 < 7.
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    @JvmStatic
    fun arrayRangeEquals(a: ByteArray, b: ByteArray, aOffset: Int, bOffset: Int, byteCount: Int): Boolean {
        for (i in 0 until byteCount) {
            if (a[i + aOffset] != b[i + bOffset]) return false
        }
        return true
    }
}

/**
 * Index of the segment of [SegmentedByteString] holding byte [pos]: binary search over the
 * cumulative end offsets at the start of the directory.
 */
internal fun SegmentedByteString.segment(pos: Int): Int {
    val i = java.util.Arrays.binarySearch(directory, 0, segments.size, pos + 1)
    // A hit means pos is that segment's last byte; otherwise the insertion point is the first
    // segment ending after pos+1, e.g. ends [3,7] and pos 3 give segment 1.
    return if (i >= 0) i else i.inv()
}
