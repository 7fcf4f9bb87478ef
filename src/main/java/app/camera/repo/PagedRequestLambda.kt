package app.camera.repo

import app.utils.AppUtils
import app.exception.ApiException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Puts the creator's template (id given as timeMillis) on (count 1) or off (count 0) the shelf; emits the answer on success.
 */
class PagedRequestLambda(
    private val  repository: AppRepository2,
    private val timeMillis: Long,
    private val count: Int,
): suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(scope: FlowCollector<Any?>) {
        val response = repository.appService.pagedRequest(timeMillis, count)
        if (AppUtils.isSuccessful(response)) {
            scope.emit(response.data)
        } else {
            // A failed response throws ApiException with the server code and message instead of
            // emitting.
            throw ApiException(code = AppUtils.getCode(response), error = AppUtils.getMessage(response))
        }

    }
}
