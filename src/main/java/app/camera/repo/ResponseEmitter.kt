/*
 * Polls the service with the given timeout and retry count. It emits the data on success and
 * otherwise throws ApiException with the response's status and message.
 */
package app.camera.repo

import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseEmitter(
    private val repository: TaskPagerRepository,
    private val timeoutMillis: Long,
    private val maxRetries: Int,
) {
    suspend fun emitTo(collector: FlowCollector<Any?>) {
        val resp = repository.service.pollResult(timeoutMillis, maxRetries)
        if (AppUtils.isSuccessful(resp)) collector.emit(resp.data)
        else throw ApiException(AppUtils.getStatusCode(resp), AppUtils.getMessage(resp))
    }
}
