/*
 * Sends the train task id and image task id, with locale, package and user id, through the
 * repository's service as a plain map and emits the response data as it is.
 */
package app.camera.repo

import app.core.AppPreferences
import app.exception.ApiException
import app.network.BaseClientConfig
import app.util3.FlowUtils
import kotlinx.coroutines.Dispatchers
import flow.FlowBuilder

class SubmitTrainTask(
    private val trainTaskId: String,
    private val imageTaskId: String,
    private val repository: GalleryRepository
) {
    operator fun invoke() = FlowUtils.flowOn(FlowBuilder {
        val params = mapOf(
            "trainTaskId" to trainTaskId,
            "imageTaskId" to imageTaskId,
            "cc" to BaseClientConfig.getLocale().lowercase(),
            "pkg" to "com.example.portrait.gallery",
            "userId" to AppPreferences.getUserId()
        )
        // Unlike the JSON-body requests, only success is checked here, not a code value.
        val res = repository.service.submitTrainTask(params)
        if (res.success) {
            emit(res.data)
        } else {
            throw ApiException(res.code, res.msg)
        }

    }, Dispatchers.IO)
}
