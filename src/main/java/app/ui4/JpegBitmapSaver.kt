/*
 * Writes a bitmap to a new JPEG file in a directory it creates on demand; save() builds a saver
 * and invokes it once.
 */
package app.ui4

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Saves a bitmap as a JPEG (quality 100) named by System.nanoTime() in [dirPath]; returns the file. */
class JpegBitmapSaver(private val bitmap: Bitmap, private val dirPath: String) {
    operator fun invoke(): File {
        val dir = File(dirPath)
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "${System.nanoTime()}.jpg")
        // use closes the stream even when compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file
    }

    companion object {
        @JvmStatic
        fun save(bitmap: Bitmap, dirPath: String): File = JpegBitmapSaver(bitmap, dirPath)()
    }
}
