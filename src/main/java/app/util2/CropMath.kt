package app.util2

/** Arithmetic for centre-crop scaling. */
object CropMath {

    /**
     * Offset that centres a side of [srcSize] pixels, scaled by [scale], in [dstSize] pixels:
     * (dstSize - srcSize * scale) / [divisor] (divisor 2 splits the overflow evenly). Negative
     * when the scaled side is larger, i.e. the image is shifted left/up.
     */
    @JvmStatic
    fun centerOffset(srcSize: Int, scale: Float, dstSize: Int, divisor: Float): Float =
        (dstSize - srcSize * scale) / divisor
}
