/*
 * Reads the EXIF orientation tag from an image stream through ExifInterface; getImageType does no
 * detection and always returns UNKNOWN.
 */
package app.image

import androidx.exifinterface.media.ExifInterface
import java.io.IOException
import java.io.InputStream

/**
 * Exif image type parser.
 */
class ExifImageParser : ImageTypeParser {
    override fun getImageType(input: InputStream): ImageType {
        return ImageType.UNKNOWN
    }

    @Throws(IOException::class)
    override fun getOrientation(input: InputStream): Int {
        var orientation = -1
        try {
            val exifInfo =
                ExifInterface(input)
            val tag = "Orientation"
            orientation = exifInfo.getAttributeInt(tag, 1)
        } catch (e: Throwable) {
        }
        // A missing tag gives 1, a read error leaves -1, and a stored 0 is also reported as -1.
        return if (orientation != 0) orientation else -1
    }
}
