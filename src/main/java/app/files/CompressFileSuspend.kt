/*
 * Writes a source image into the builder's cache directory. It compresses through LubanUseCase
 * when the filter accepts the source data and the size exceeds the threshold, and otherwise copies
 * the bytes unchanged. A null or empty cache path throws IOException before any stream opens. The
 * source is closed whether compress returns or throws.
 */
package app.files

import android.graphics.Bitmap
import com.forjrking.lubankt.Checker
import image.stream.DataSource
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

 class CompressFileSuspend(private val builder: CompressBuilderBase<Any, Any>,
                               private val target: DataSource<Any>) {

    suspend fun compress(): File {
        try {
            if (builder.cachePath.isNullOrEmpty()) {
                throw IOException("mOutPutDir cannot be null or check permissions")
            }

            val inputStream = target.openStream()
            // The available byte count serves as the source size for the threshold test; with 100
            // KiB, a 150 KiB input is compressed and an 80 KiB one is copied.
            val available = inputStream.available()
            val imageType = Checker.getType(inputStream)

            val srcImgName = System.nanoTime().toString() + "." + imageType.extension
            var outImgFile = File(builder.cachePath + '/'.toString() + srcImgName)
            // An explicitly set format wins over the one matching the detected type.
            val format = builder.format ?: imageType.compressFormat
            // Images with alpha keep ARGB_8888, while opaque ones use RGB_565.
            val config = if (imageType.hasAlpha) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            Checker.logger("源大小:$available 类型:$imageType 透明层:${imageType.hasAlpha} 期望质量:${builder.quality} 输出格式:$format 输出文件:$outImgFile")

            if (builder.filter.invoke(target.data) && available > builder.thresholdBytes) {
                outImgFile = LubanUseCase(
                    target,
                    outImgFile,
                    builder.keepOriginal,
                    builder.quality,
                    format,
                    config
                ).compress()
            } else {
                //不需要压缩文件直接拷贝
                FileOutputStream(outImgFile).use { target.openStream().copyTo(it) }
            }

            return outImgFile
        } finally {
            // Runs on every exit path, including the IOException thrown above.
            target.close()
        }
    }
}
