/*
 * Fetches the result of task taskId once through the repository's service, throws ApiException on
 * an unsuccessful response, and otherwise emits the response data to the collector.
 */
package app.camera.repo

import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class DelayedResultFetcher(
    private val taskId: Long,
    private val service: TaskPagerRepository
) {
    suspend fun fetch(collector: FlowCollector<Map<String?, Any?>?>) {
        val response = service.service.getTaskResult(taskId)
        if (!AppUtils.isSuccess(response)) {
            throw ApiException(
                AppUtils.getStatusCode(response),
                AppUtils.getMessage(response)
            )
        }
        collector.emit(response.data)
    }
}
