/*
 * Saves a Bitmap as a lossless PNG in a directory, creating the directory when it is missing, and
 * returns the target File. If a file with that name already exists, it is returned as is and not
 * overwritten. Both outcomes are logged through AppLog only when LogSwitch is enabled.
 */
package app.ui4

import app.log.AppLog
import android.graphics.Bitmap
import app.util2.LogFormatter
import logconfig.LogSwitch
import app.util2.TagFormatter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * 通用 Bitmap 保存到本地文件。
 * @param bitmap 要保存的 Bitmap
 * @param dirPath 目标文件夹路径
 * @param fileName 文件名（不含扩展名，传 null 则用 nanoTime）
 * @return 保存后的 File
 */
suspend fun BitmapSaveTask(bitmap: Bitmap, dirPath: String, fileName: String?): File {
    val mFile = File(dirPath)
    if (!mFile.exists()) {
        mFile.mkdirs()
    }
    val bitmapOs = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapOs)
    bitmapOs.flush()
    bitmapOs.close()
    // A null fileName falls back to System.nanoTime(), giving a name such as 123456789.png.
    val targetFile = File(dirPath, "${fileName ?: System.nanoTime()}.png")
    // An existing file wins: nothing is written and its current content stays.
    if (targetFile.exists()) {
        val existsMessage = "bitmap save file exists path is ${targetFile.path}"
        if (LogSwitch.isEnabled()) {
            val logger = AppLog.tree
            logger.debug(LogFormatter.format(TagFormatter.format(logger, existsMessage, '['), "] ", "BitmapExt"))
        }
        return targetFile
    }
    val os = FileOutputStream(targetFile)
    // Quality 100 has no effect here because PNG is lossless.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
    os.flush()
    os.close()
    val savedMessage = "bitmap save file path is ${targetFile.path}"
    if (LogSwitch.isEnabled()) {
        val logger = AppLog.tree
        logger.debug(LogFormatter.format(TagFormatter.format(logger, savedMessage, '['), "] ", "BitmapExt"))
    }
    return targetFile
}
