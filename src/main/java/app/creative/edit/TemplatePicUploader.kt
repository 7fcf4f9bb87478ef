/*
 * Checks a picture's size, scales it to a fixed size, saves it to a file off the main thread, then
 * uploads the file through the view model's repository. Each outcome is reported as a success flag
 * paired with a message. Results reach the caller only through the LiveDataScope passed to upload,
 * and UploadResultCollector turns the repository's wrapped results into those pairs.
 */
package app.creative.edit

import android.graphics.Bitmap
import androidx.lifecycle.LiveDataScope
import app.config.SdkHolder
import app.context.AppContextHolder
import app.log.AppLog
import app.network.Result2
import app.ui4.AppUtils
import app.ui4.BitmapSaveTask
import app.ui4.DebugFlags
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.util2.ActionBinder.Companion.defaultConfig
import app.flow.asResult
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class TemplatePicUploader(
    val viewModelHolder: CreativeTemplateViewModel,
    val picPath: String
) {
    suspend fun upload(emitter: LiveDataScope<Pair<Boolean, String>>) {
        // check pic size
        val bitmap = SdkHolder.sdk.load(picPath, defaultConfig())
        // Rejects a missing or too-small image: 600x900 passes, while 500x900 or 600x700 gets the
        // size error and nothing is uploaded.
        if (picPath.isEmpty() || bitmap == null || bitmap.width < 512 || bitmap.height < 768) {
            emitter.emit(false to AppUtils.getString(R.string.creative_template_pic_upload_error_size))
            return
        }

        // Every accepted image is scaled to 683x1024, a 2:3 ratio, whatever its own ratio was.
        val resultBitmap = Bitmap.createScaledBitmap(bitmap, 683, 1024, true)
        val path = AppContextHolder.getCommonContext().getExternalFilesDir("template_path")!!.path
        val file = withContext(
            Dispatchers.IO
        ) { BitmapSaveTask(resultBitmap, path, null) }

        // upload
        viewModelHolder.repositoryLazy.value.uploadImage(file).flowOn(Dispatchers.IO)
            .asResult()
            .collect(UploadResultCollector(emitter))
    }

    class UploadResultCollector(val emitter: LiveDataScope<Pair<Boolean, String>>) :
        FlowCollector<Result2<Any?>> {
        override suspend fun emit(value: Result2<Any?>) {
            // Success passes its data on if it is a String, otherwise an empty string; values that
            // are neither Success nor Error emit nothing.
            if (value is Result2.Success) {
                emitter.emit(true to (value.data as? String).orEmpty())
            }

            if (value is Result2.Error) {
                val throwable = value.exception
                if (DebugFlags.isDebug()) {
                    val message = throwable?.localizedMessage ?: ""
                    AppLog.throwable(
                        throwable,
                        LogFormatter.format(TagFormatter.format(AppLog, "REFACE_TAG", '['), "", message)
                    )
                }
                emitter.emit(false to AppUtils.getString(R.string.creative_template_pic_upload_error_common))
            }
        }
    }
}
