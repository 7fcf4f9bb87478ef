/*
 * Works the same way as the prepare task request but also carries a task item id: the map becomes
 * a JSON body for submitTaskItem, and true is emitted only when success is set and code equals
 * 200.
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

class SubmitTaskItem(
    private val prepareTrainTaskId: String,
    private val taskItemId: String,
    private val client: HeadRepositoryState
) {
    operator fun invoke() = FlowUtils.flowOn(FlowBuilder<Boolean> {
        val params = HashMap<String, Any>()
        params["prepareTrainTaskId"] = prepareTrainTaskId
        params["taskItemId"] = taskItemId
        params.putAll(BaseClientConfig.buildCommonParams())
        val submitTaskItemBody = CoroutineDelay.toJson(params)
            .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        val body = client.service.submitTaskItem(submitTaskItemBody)
        // Both must hold, so a response with success set and any code other than 200 still throws,
        // carrying that code.
        if (body.success && body.code == 200) {
            emit(true)
        } else {
            throw ApiException(body.code, body.msg)
        }
    }, Dispatchers.IO)
}
