/*
 * Calls getPageById with the stored limit value and emits the response data into the collector
 * once; an unsuccessful response throws ApiException with its status code and message before any
 * emit.
 */
package app.camera.repo

import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class PageFetchByIdLambda(private val provider: AppServiceProvider, private val limit: Int) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val response = provider.appService.getPageById(limit)
        if (!AppUtils.isSuccessful(response)) throw ApiException(
            AppUtils.getStatusCode(
                response
            ), AppUtils.getMessage(response)
        )
        collector.emit(response.data)
    }
}
