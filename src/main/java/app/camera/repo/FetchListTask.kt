/*
 * Requests the list through the holder's service and emits the result of getSafeData when AppUtils
 * reports success. Any other response throws ApiException with its status code and message instead
 * of emitting.
 */
package app.camera.repo

import app.exception.ApiException
import kotlinx.coroutines.flow.FlowCollector
import app.utils.AppUtils

class FetchListTask(
    private val holder: ApiServiceHolder
) {
    suspend fun run(collector: FlowCollector<Any>) {
        val baseResponse = holder.service.fetchList()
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
