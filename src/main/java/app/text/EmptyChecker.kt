/*
 * Stateless helpers. addToAlbum uses MediaStore insertion on Android 10 and later, where apps
 * write shared storage through the content resolver, and a direct file copy plus a media scan
 * before that.
 */
package app.text

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import java.io.File

/**
 * Small shared helpers: the empty-text check, and putting a saved picture into the device's
 * album (the system gallery) so the user finds it there.
 */
object EmptyChecker {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

    /**
     * Copies the picture [file] into the shared Pictures collection and lets the gallery know;
     * returns its uri, null when it could not be added.
     */
    @JvmStatic
    fun addToAlbum(context: Context, file: File): Uri? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH places the entry under Pictures; both paths label the picture
                // image/jpeg.
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            val output = resolver.openOutputStream(uri) ?: return null
            // use closes both streams even when the copy throws; I/O errors are not caught and
            // reach the caller.
            output.use { out -> file.inputStream().use { it.copyTo(out) } }
            uri
        } else {
            @Suppress("DEPRECATION")
            val target = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), file.name)
            target.parentFile?.mkdirs()
            // overwrite = true replaces an earlier picture of the same name instead of throwing.
            file.copyTo(target, overwrite = true)
            // Without the scan the gallery would not list a file written directly; no completion
            // callback is wanted.
            MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), arrayOf("image/jpeg"), null)
            Uri.fromFile(target)
        }
    }

    /** The same as [addToAlbum]. */
    @JvmStatic
    fun notifyGallery(context: Context, file: File): Uri? = addToAlbum(context, file)
}
