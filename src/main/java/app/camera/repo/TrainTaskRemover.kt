/*
 * Removes a training task on the server and emits true once the server confirms the removal,
 * throwing ApiException otherwise.
 */
package app.camera.repo

import app.delay.CoroutineDelay
import app.exception.ApiException
import app.network.BaseClientConfig
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class TrainTaskRemover(
    private val trainTaskId: String,
    private val repository: HeadRepositoryState
) {
    suspend fun remove(collector: FlowCollector<Boolean>) {
        val params = hashMapOf<String, Any?>(
            "trainTaskId" to trainTaskId
        ).apply {
            // Common client parameters are merged after trainTaskId, so a common key with the same
            // name would overwrite it.
            putAll(BaseClientConfig.buildCommonParams())
        }

        val requestBody = RequestBody.create(
            "application/json;charset=UTF-8".toMediaTypeOrNull(),
            CoroutineDelay.toJson(params)
        )

        val response = repository.commonApi.removeTrainTask(requestBody)

        when {
            !response.success || response.code != 200 -> throw ApiException(response.code, response.msg)
            // Only a Boolean true under removeResult counts. Null data, a missing key or any other
            // value falls to the else branch and throws.
            response.data?.get("removeResult") == true -> collector.emit(true)
            else -> throw ApiException(response.code, response.msg)
        }
    }
}
