/*
 * Submits a head portrait ID for a training task. The task ID, the portrait ID and the common
 * parameters are serialized into a JSON body and posted through the TrainClient's service, and the
 * collector receives true only when the response reports success with code 200.
 */
package app.camera.repo

import app.exception.ApiException
import app.json.toJson
import app.network.buildCommonParams
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/** 提交训练任务的头像 ID */
class HeadPortraitUploadLambda(private val trainTaskId: String, private val headPortraitId: String, private val repository: TrainClient) {
	suspend operator fun invoke(collector: FlowCollector<Boolean?>) {
		val params = HashMap<String, Any?>()
		params["trainTaskId"] = trainTaskId
		params["headPortraitId"] = headPortraitId
		// The common parameters go in last, so any key they share with the two IDs replaces the ID
		// value.
		params.putAll(buildCommonParams())
		
		val body = toJson(params).toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
		val resp = repository.service.makeDefaultHeadPortrait(body)
		// Both checks must pass, so a response with success true and any code other than 200 still
		// throws.
		if (!resp.success || resp.code != 200) {
			throw ApiException(resp.code, resp.msg)
		}
		collector.emit(true)
	}
}
