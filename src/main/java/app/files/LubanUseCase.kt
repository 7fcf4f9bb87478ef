/*
 * Compresses one picture in two decode passes: the first reads only the bounds to choose a sample
 * size, and the second decodes at that size. The bitmap is then written to the file and recycled.
 * The source stream is opened once for each pass.
 */
package app.files

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import image.stream.DataSource
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * The compression step of the Luban copy (CompressFileSuspend): decodes [source], shrinking it
 * with Luban's sample-size rule unless [keepOriginal] keeps the full size, and writes it to
 * [outFile] in [format] at [quality].
 */
class LubanUseCase(
    private val source: DataSource<*>,
    private val outFile: File,
    private val keepOriginal: Boolean,
    private val quality: Int,
    private val format: Bitmap.CompressFormat,
    private val config: Bitmap.Config,
) {

    @Throws(IOException::class)
    fun compress(): File {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // This pass decodes bounds only, with no pixels; outWidth and outHeight are -1 when the
        // data cannot be read.
        BitmapFactory.decodeStream(source.openStream(), null, options)
        options.inSampleSize = if (keepOriginal) 1 else computeSize(options.outWidth, options.outHeight)
        options.inJustDecodeBounds = false
        options.inPreferredConfig = config
        // A null result from this second decode means the data was unreadable; it becomes an
        // IOException naming the output file.
        val bitmap = BitmapFactory.decodeStream(source.openStream(), null, options)
            ?: throw IOException("decode failed: $outFile")
        try {
            FileOutputStream(outFile).use { bitmap.compress(format, quality, it) }
        } finally {
            bitmap.recycle()
        }
        return outFile
    }

    /** Luban's sample size: keeps the long side near 1280 px, by the picture's aspect ratio. */
    private fun computeSize(width: Int, height: Int): Int {
        // This also covers the -1 bounds of a failed first pass, which get sample size 1.
        if (width <= 0 || height <= 0) return 1
        val srcWidth = if (width % 2 == 1) width + 1 else width
        val srcHeight = if (height % 2 == 1) height + 1 else height
        val longSide = max(srcWidth, srcHeight)
        val shortSide = min(srcWidth, srcHeight)
        val scale = shortSide.toFloat() / longSide
        // Example: 3000x4000 gives scale 0.75 and long side 4000, which is under 4990, so the
        // sample size is 2.
        return if (scale <= 1 && scale > 0.5625) {
            when {
                longSide < 1664 -> 1
                longSide < 4990 -> 2
                longSide in 4991..10239 -> 4
                else -> if (longSide / 1280 == 0) 1 else longSide / 1280
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            // A 1080x1920 picture has scale exactly 0.5625 and lands here: 1920 / 1280 = 1.
            if (longSide / 1280 == 0) 1 else longSide / 1280
        } else {
            // This equals ceil(shortSide / 1280): 2000x8000 gives scale 0.25, and ceil(8000 /
            // 5120) = 2.
            ceil(longSide / (1280.0 / scale)).toInt()
        }
    }
}
