/*
 * Calls fetchAll on the holder's service and, on success, emits the result of getSafeData to the
 * collector. On failure it throws ApiException with the response's status code and message, so the
 * flow ends in an error.
 */
package app.camera.repo

import app.exception.ApiException
import kotlinx.coroutines.flow.FlowCollector
import app.utils.AppUtils

class FetchAllTask(
    private val holder: ApiServiceHolder
) {
    suspend fun run(collector: FlowCollector<Any>) {
        val baseResponse = holder.service.fetchAll()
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
