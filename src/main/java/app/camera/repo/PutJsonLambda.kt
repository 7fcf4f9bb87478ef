/*
 * Flow block that sends a JSON string through the app service's put call and emits the response
 * data once, or throws ApiException on failure.
 */
package app.camera.repo

import app.utils.AppUtils
import app.exception.ApiException
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class PutJsonLambda(
    private val  repository: AppRepository2,
    private val body: String,
): suspend (FlowCollector<Any?>) -> Unit{
    override suspend operator fun invoke(scope: FlowCollector<Any?>) {
        // toMediaTypeOrNull gives null instead of throwing if this type string cannot be parsed.
        val jsonBody = body.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        val response = repository.appService.putJson(jsonBody)
        if (AppUtils.isSuccessful(response)) {
            scope.emit(response.data)
        } else {
            throw ApiException(code = AppUtils.getCode(response), error = AppUtils.getMessage(response))
        }
    }
}
