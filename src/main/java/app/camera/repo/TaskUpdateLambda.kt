/*
 * Asks the TrainClient's service to update a training task. It emits true only when the response
 * passes the success and code-200 checks and its data map has updateResult set to true.
 */
package app.camera.repo

import app.exception.ApiException
import app.json.toJson
import app.network.buildCommonParams
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/** 更新训练任务 */
class TaskUpdateLambda(private val trainTaskId: String, private val repository: TrainClient) {
	suspend operator fun invoke(collector: FlowCollector<Boolean>) {
		val params = HashMap<String, Any?>()
		params["trainTaskId"] = trainTaskId
		params.putAll(buildCommonParams())

		val body = toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
		val resp = repository.service.makeDefaultTrainTask(body)
		if (!resp.success || resp.code != 200) {
			throw ApiException(resp.code, resp.msg)
		}

		val data = (resp.data as Map<*, *>?)
		// A missing map, a missing key or a non-Boolean value all count as false. For example,
		// updateResult given as the string "true" fails the as? Boolean cast and ends in the
		// exception below.
		val status: Boolean = data?.get("updateResult") as? Boolean ?: false
		if (status) {
			collector.emit(true)
			return
		}
		// The collector never receives false. A failed update is thrown with the response's own
		// code and msg, even though they passed the check above.
		throw ApiException(resp.code, resp.msg)
	}
}
