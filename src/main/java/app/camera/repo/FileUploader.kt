/*
 * Sends a list of files as one multipart request to the train-prepare API. It emits the returned
 * data to the collector, or throws ApiException on failure.
 */
package app.camera.repo

import app.exception.ApiException
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class FileUploader(
    private val files: List<File>,
    private val fileTag: String,
    private val taskId: String?,
    private val api: HeadRepositoryState,
) {
    suspend fun emitTo(collector: FlowCollector<Any?>) {
        val parts = mutableListOf<MultipartBody.Part>()
        // Each file becomes a part under the same field "files" and keeps its own file name. An
        // empty list sends no parts.
        files.forEach { f ->
            val body = f.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            parts.add(MultipartBody.Part.createFormData("files", f.name, body))
        }
        val fileTagMap = HashMap<String, String>()
        fileTagMap["fileTag"] = fileTag
        // prepareTrainTaskId is added only when taskId is non-null.
        taskId?.let { fileTagMap["prepareTrainTaskId"] = it }
        val result = api.trainPrepareApi.submitTrainPrepare(fileTagMap, parts)
        // success must be true and code must be exactly 200. For example, success with code 201
        // still throws.
        if (!result.success || result.code != 200) throw ApiException(result.code, result.msg)
        collector.emit(result.data)
    }
}
