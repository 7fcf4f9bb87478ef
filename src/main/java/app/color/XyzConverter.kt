/*
 * Multiplies the XYZ vector by the 3x3 matrix to get linear RGB on the 0..100 scale. Then it
 * applies the sRGB transfer curve to each channel and packs the results with full alpha.
 */
package app.color

import kotlin.math.pow
import kotlin.math.roundToInt

/** CIE XYZ (D65, 0..100 scale) to sRGB colour ints. */
object XyzConverter {

    private val xyzToSrgb = arrayOf(
        doubleArrayOf(3.2413774792388685, -1.5376652402851851, -0.49885366846268053),
        doubleArrayOf(-0.9691452513005321, 1.8758853451067872, 0.04156585616912061),
        doubleArrayOf(0.05562093689691305, -0.20395524564742123, 1.0571799111220335)
    )

    /** Opaque ARGB colour of the XYZ point; out-of-gamut channels are clamped to 0..255. */
    @JvmStatic
    fun xyzToArgb(x: Float, y: Float, z: Float): Int {
        // Example: D65 white (95.047, 100, 108.883) gives linear channels close to 100, each
        // encoding to 255.
        val r = delinearize(xyzToSrgb[0][0] * x + xyzToSrgb[0][1] * y + xyzToSrgb[0][2] * z)
        val g = delinearize(xyzToSrgb[1][0] * x + xyzToSrgb[1][1] * y + xyzToSrgb[1][2] * z)
        val b = delinearize(xyzToSrgb[2][0] * x + xyzToSrgb[2][1] * y + xyzToSrgb[2][2] * z)
        // Each channel is already clamped to 0..255, so the shifted values never overlap in the
        // OR.
        return (255 shl 24) or (r shl 16) or (g shl 8) or b
    }

    /** A linear channel on the 0..100 scale to a gamma-encoded 0..255 value. */
    private fun delinearize(linear: Double): Int {
        val n = linear / 100.0
        // Linear segment below the threshold, power curve above it: linear 50 gives n 0.5, encoded
        // about 0.7354, then 188 after scaling and rounding; linear 0.1 gives 3.
        val encoded = if (n <= 0.0031308) n * 12.92 else 1.055 * n.pow(1.0 / 2.4) - 0.055
        return (encoded * 255.0).roundToInt().coerceIn(0, 255)
    }
}
