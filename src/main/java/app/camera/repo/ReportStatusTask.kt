/*
 * Calls reportStatus with an optional status filter and emits the result of getSafeData on
 * success. On failure it throws ApiException with the response's status code and message.
 */
package app.camera.repo

import app.exception.ApiException
import kotlinx.coroutines.flow.FlowCollector
import app.utils.AppUtils

/** Lists the creator's passed templates (second tab), of one status or all (-1). */
class ReportStatusTask(
    private val status: Int,
    private val client: AppRepository2
) {
    suspend fun run(collector: FlowCollector<Any>) {
        val params = mutableMapOf<String, Int>()
        // -1 leaves the map empty, so no status parameter is sent; for example, status 2 sends
        // status=2.
        if (status != -1) {
            params["status"] = status
        }
        val baseResponse = client.appService.reportStatus(params)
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
