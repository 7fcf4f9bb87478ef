/*
 * Posts the payload string as a JSON request body through postJson. On success it emits the result
 * of getSafeData to the collector. On failure it throws ApiException with the response's status
 * code and message.
 */
package app.camera.repo

import app.exception.ApiException
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.utils.AppUtils

class PostJsonTask(
    private val client: AppRepository2,
    private val payload: String
) {
    suspend fun run(collector: FlowCollector<Any>) {
        // The payload is sent as it is, with no check that it is valid JSON.
        val body = payload.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        val baseResponse = client.appService.postJson(body)
        if (AppUtils.isSuccessful(baseResponse)) {
            val data = baseResponse.getSafeData()
            collector.emit(data)
        } else {
            throw ApiException(
                AppUtils.getStatusCode(baseResponse),
                AppUtils.getMessage(baseResponse)
            )
        }
    }
}
