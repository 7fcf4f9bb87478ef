package app.image

import java.io.IOException
import java.io.InputStream

/**
 * Image type parser.
 *
 */
interface ImageTypeParser {
    /**
     * Returns the image type.
     *
     * @param inputStream the input stream for the image data
     */
    @Throws(IOException::class)
    fun getImageType(inputStream: InputStream): ImageType

    /**
     * Returns the image orientation.
     *
     * @param inputStream the input stream for the image data
     */
    @Throws(IOException::class)
    fun getOrientation(inputStream: InputStream): Int
}
