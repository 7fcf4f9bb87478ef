/*
 * Fetches the config through AppV2Service and emits its data once into the given collector; an
 * unsuccessful response instead throws ApiException carrying its status code and message.
 */
package app.camera.repo

import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class ConfigFetchLambda(private val provider: AppServiceProvider) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val response = provider.appService.getConfig()
        if (!AppUtils.isSuccessful(response)) throw ApiException(
            AppUtils.getStatusCode(
                response
            ), AppUtils.getMessage(response)
        )
        collector.emit(response.data)
    }
}
