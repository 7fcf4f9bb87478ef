/*
 * Requests one page of the template list through the repository's appService and emits its data
 * once into the collector; an unsuccessful response throws ApiException with its status code and
 * message.
 */
package app.camera.repo

import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class PageLoadLambda(private val repository: ThirdPartyRepository, private val page: Int) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // The page size is fixed at 20, so callers choose only the page number; page 3, for
        // example, is requested as (3, 20).
        val response = repository.appService.getTemplateList(page, 20)
        if (!AppUtils.isSuccessful(response)) throw ApiException(
            AppUtils.getStatusCode(
                response
            ), AppUtils.getMessage(response)
        )
        collector.emit(response.data)
    }
}
