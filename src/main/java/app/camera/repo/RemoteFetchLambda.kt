/*
 * Fetches a single community task by taskId and emits its data, which may be null. If the call
 * fails, it throws ApiException with the response's status code and message.
 */
package app.camera.repo

import app.exception.ApiException
import app.model3.CommunityResponse
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

/** Remote fetch for single task by id */
class RemoteFetchLambda(private val service: TaskPagerRepository, private val taskId: Long) {
    suspend operator fun invoke(collector: FlowCollector<CommunityResponse?>) {
        val resp = service.service.getTaskDetail(taskId)
        if (!AppUtils.isSuccessful(resp)) throw ApiException(AppUtils.getStatusCode(resp), AppUtils.getMessage(resp))
        collector.emit(resp.data)
    }
}
