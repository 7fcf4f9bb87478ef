/*
 * Gives image sources a single rewindable input stream. The first openStream opens the source,
 * which can be a path, File, content Uri or Bitmap, and marks its start; close releases the
 * stream. Implementations must also be an ImageSource, because openStream casts itself to that
 * type.
 */
package image.stream

import android.graphics.Bitmap
import android.net.Uri
import app.files.ImageSource
import com.forjrking.lubankt.Checker
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

internal abstract class BaseInputSource<T> : DataSource<T> {

    private lateinit var inputStream: MarkableInputStream

    @Throws(IOException::class)
    override fun openStream(): MarkableInputStream {
        // Later calls rewind the same stream to its start instead of opening the source again.
        if (this::inputStream.isInitialized) {
            inputStream.reset()
        } else {
            val source = this as ImageSource
            val stream: InputStream = when (source.source) {
                is String -> {
                    FileInputStream(source.source as String)
                }
                is File -> {
                    FileInputStream(source.source as File)
                }
                is Uri -> {
                    // The !! throws if the content resolver returns no stream for this Uri.
                    Checker.context.contentResolver.openInputStream((source.source as Uri))!!
                }
                is Bitmap -> {
                    // A Bitmap is compressed in memory to a full-quality JPEG and then recycled,
                    // so the caller cannot use that bitmap afterwards.
                    val baos = ByteArrayOutputStream()
                    (source.source as Bitmap).compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    (source.source as Bitmap).recycle()
                    val isBm = baos.toByteArray()
                    ByteArrayInputStream(isBm)
                }
                else -> {
                    throw IOException("Incoming data type exception, it must be String, File, Uri")
                }
            }
            // Mark so the stream can be reset within the first 5 MiB
            MarkableInputStream(stream).also {
                this.inputStream = it
                it.mark(5242880)
            }
        }
        return inputStream
    }

    override fun close() {
        // A stream is closed only if one was opened; an IOException is printed and not rethrown.
        if (this::inputStream.isInitialized) {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
