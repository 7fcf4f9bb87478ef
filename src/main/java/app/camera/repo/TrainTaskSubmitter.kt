/*
 * Submits a train task as a JSON body built from its prepare-task id plus common client
 * parameters. It emits the result data or throws ApiException.
 */
package app.camera.repo

import app.exception.ApiException
import app.json.toJson
import app.network.BaseClientConfig
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal class TrainTaskSubmitter(
    private val taskId: String,
    private val api: HeadRepositoryState,
) {
    suspend fun emitTo(collector: FlowCollector<Any?>) {
        val map = HashMap<String, String>()
        map["prepareTrainTaskId"] = taskId
        // putAll runs after the id is set, so a common parameter named prepareTrainTaskId would
        // replace it.
        map.putAll(BaseClientConfig.buildCommonParams())
        val json = map.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        val result = api.taskProducerApi.submitTrainTask(json)
        // Any code other than 200 throws, even when success is true.
        if (!result.success || result.code != 200) throw ApiException(result.code, result.msg)
        collector.emit(result.data)
    }
}
