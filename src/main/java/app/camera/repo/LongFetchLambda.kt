/*
 * Requests data for the stored timestamp through getByTimestamp and emits the response data once
 * into the collector; a failed response throws ApiException with its status code and message, so
 * nothing is emitted.
 */
package app.camera.repo

import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class LongFetchLambda(private val provider: AppServiceProvider, private val timestamp: Long) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val response = provider.appService.getByTimestamp(timestamp)
        if (!AppUtils.isSuccessful(response)) throw ApiException(
            AppUtils.getStatusCode(
                response
            ), AppUtils.getMessage(response)
        )
        collector.emit(response.data)
    }
}
