/*
 * Loads an image file through SdkHolder.sdk, shrinks it so neither side exceeds maxSize, and
 * stores it as a JPEG at quality 80 in dirPath. The file is named after the MD5 of the encoded
 * bytes, so identical output always maps to the same path and is written only once. Scaling runs
 * on the caller's dispatcher, while directory creation, encoding and writing run on
 * Dispatchers.IO.
 */
package app.ui4

import app.log.AppLog
import android.graphics.Bitmap
import app.config.LayoutConfig
import app.config.SdkHolder
import app.util2.LogFormatter
import logconfig.LogSwitch
import app.util2.TagFormatter
import coroutine.CoroutineBuilders
import kotlinx.coroutines.Dispatchers
import io.stream.ByteString
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * 从文件路径加载 Bitmap，按 maxSize 缩放后保存为 JPEG，返回保存的文件。
 * MD5 取自压缩后的 data。
 */
suspend fun ScaledBitmapLoader(sourceFile: File, maxSize: Int, dirPath: String): File {
    val sourcePath = sourceFile.path
    val builder = LayoutConfig.Builder().build()
    // The !! makes a null load result throw a NullPointerException.
    var bitmap: Bitmap = SdkHolder.sdk.load(sourcePath, builder)!!
    // Only images with a side above maxSize are scaled; smaller ones keep their size.
    if (bitmap.width > maxSize || bitmap.height > maxSize) {
        // The larger ratio drives the shrink so that both sides fit and the aspect ratio is kept:
        // 4000*3000 with maxSize 1000 gives nsize 4 and an output of 1000*750.
        val nsize = maxOf(bitmap.width / maxSize.toFloat(), bitmap.height / maxSize.toFloat())
        val scaledbitmap =
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width / nsize).toInt(),
                (bitmap.height / nsize).toInt(),
                true
            )
        val scaleMessage =
            "input bitmap ${bitmap.width}*${bitmap.height},output bitmap ${scaledbitmap.width}*${scaledbitmap.height}"
        if (LogSwitch.isEnabled()) {
            val logger = AppLog.tree
            logger.debug(LogFormatter.format(TagFormatter.format(logger, scaleMessage, '['), "] ", "BitmapExt"))
        }
        bitmap = scaledbitmap
    }
    return CoroutineBuilders.withContext(Dispatchers.IO) {
        val mFile = File(dirPath)
        if (!mFile.exists()) {
            mFile.mkdirs()
        }
        val bitmapOs = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bitmapOs)
        bitmapOs.flush()
        val data = bitmapOs.toByteArray()
        // The hex digest is 32 characters, so the name is the content hash plus .jpg.
        val hexhash = ByteString.of(data).digest("MD5").hex()
        bitmapOs.close()
        val targetFile = File(dirPath, "$hexhash.jpg")
        // A hit means this exact encoded content is already stored, so it is returned without
        // writing.
        if (targetFile.exists()) {
            val existsMessage = "bitmap save file exists path is ${targetFile.path}"
            if (LogSwitch.isEnabled()) {
                val logger = AppLog.tree
                logger.debug(LogFormatter.format(TagFormatter.format(logger, existsMessage, '['), "] ", "BitmapExt"))
            }
            return@withContext targetFile
        }
        val os = FileOutputStream(targetFile)
        // The bitmap is encoded a second time with the same format and quality, this time straight
        // into the file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os)
        os.flush()
        os.close()
        val savedMessage = "bitmap save file path is ${targetFile.path}"
        if (LogSwitch.isEnabled()) {
            val logger = AppLog.tree
            logger.debug(LogFormatter.format(TagFormatter.format(logger, savedMessage, '['), "] ", "BitmapExt"))
        }
        return@withContext targetFile
    }
}
