/*
 * Builds a JSON body from the prepare task id plus the common client params and posts it to the
 * service's deleteTrainPrepareTask call, emitting true on success. Any other outcome throws
 * ApiException, and the flow is handed Dispatchers.IO.
 */
package app.camera.repo

import app.exception.ApiException
import app.delay.CoroutineDelay
import app.network.BaseClientConfig
import app.util3.FlowUtils
import kotlinx.coroutines.Dispatchers
import flow.FlowBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class PrepareTrainTask(
    private val prepareTrainTaskId: String,
    private val client: HeadRepositoryState
) {
    operator fun invoke() = FlowUtils.flowOn(FlowBuilder<Boolean> {
        val params = HashMap<String, Any>()
        params["prepareTrainTaskId"] = prepareTrainTaskId
        // The common params are added after the id, so a common param with the same key would
        // replace it.
        params.putAll(BaseClientConfig.buildCommonParams())
        val submitTaskItemBody = CoroutineDelay.toJson(params)
            .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        val body = client.service.deleteTrainPrepareTask(submitTaskItemBody)
        if (body.success && body.code == 200) {
            emit(true)
        } else {
            throw ApiException(body.code, body.msg)
        }
    }, Dispatchers.IO)
}
