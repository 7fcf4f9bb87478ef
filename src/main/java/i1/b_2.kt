/*
 * Validates four constraints, sizes each axis by its largest finite value, picks a code from the
 * width's bit count and shifts all five fields into one Long.
 */
package i1

/**
 * Packs min/max width and height constraints into one Long (Compose's Constraints layout, which
 * geometry/LayoutDefaults copies). Int.MAX_VALUE stands for "no maximum". Two low bits say how
 * the remaining 62 bits are shared between width and height; max values are stored plus one,
 * with 0 meaning infinite.
 */
object b_2 {
    private const val INFINITY = Int.MAX_VALUE

    // focus codes, indexed as MIN_HEIGHT_OFFSETS
    private const val MAX_FOCUS_HEIGHT = 0L
    private const val MIN_FOCUS_HEIGHT = 1L
    private const val MIN_FOCUS_WIDTH = 2L
    private const val MAX_FOCUS_WIDTH = 3L
    private val MIN_HEIGHT_OFFSETS = intArrayOf(15, 17, 18, 20)

    @JvmStatic
    fun a(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        // A max below its min, or a negative min, is rejected; Int.MAX_VALUE is accepted as an
        // unbounded max.
        require(maxWidth >= minWidth && maxHeight >= minHeight && minWidth >= 0 && minHeight >= 0) {
            "invalid constraints $minWidth..$maxWidth x $minHeight..$maxHeight"
        }
        // An unbounded max is sized by the min instead, so 0..Int.MAX_VALUE needs only 13 bits.
        val heightVal = if (maxHeight == INFINITY) minHeight else maxHeight
        val heightBits = bitsNeeded(heightVal)
        val widthVal = if (maxWidth == INFINITY) minWidth else maxWidth
        val widthBits = bitsNeeded(widthVal)
        // The two axes share 31 bits: 18 width bits leave 13 for height, so a height that needs 15
        // fails here.
        require(widthBits + heightBits <= 31) { "Can't represent a width of $widthVal and height of $heightVal" }
        // Each width bit count maps to a code whose MIN_HEIGHT_OFFSETS entry is 2 plus that count,
        // so min height begins right after min width; 13 bits gives code 0 and offset 15.
        val focus = when (widthBits) {
            15 -> MIN_FOCUS_HEIGHT
            16 -> MIN_FOCUS_WIDTH
            13 -> MAX_FOCUS_HEIGHT
            else -> MAX_FOCUS_WIDTH
        }
        // For example, a(0, 100, 0, 200) needs 13 bits on both axes and code 0, stores 101 and
        // 201, and returns 101 shl 33 or 201 shl 46.
        val maxWidthValue = if (maxWidth == INFINITY) 0 else maxWidth + 1
        val maxHeightValue = if (maxHeight == INFINITY) 0 else maxHeight + 1
        val minHeightOffset = MIN_HEIGHT_OFFSETS[focus.toInt()]
        val maxHeightOffset = minHeightOffset + 31
        return focus or
            (minWidth.toLong() shl 2) or
            (maxWidthValue.toLong() shl 33) or
            (minHeight.toLong() shl minHeightOffset) or
            (maxHeightValue.toLong() shl maxHeightOffset)
    }

    private fun bitsNeeded(size: Int): Int = when {
        // The bounds are exclusive so that value plus one still fits: 8190 is stored as 8191, the
        // largest 13-bit value, while 8191 needs 15 bits.
        size < 0x1FFF -> 13
        size < 0x7FFF -> 15
        size < 0xFFFF -> 16
        size < 0x3FFFF -> 18
        else -> throw IllegalArgumentException("Can't represent a size of $size in Constraints")
    }
}
