package app.camera.repo

import app.utils.AppUtils
import app.exception.ApiException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Deletes the creator's published template whose id is given (as timeMillis); emits the answer once on success.
 */
class DelayedRequestLambda(
    private val  repository: AppRepository2,
    private val timeMillis: Long,
): suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(scope: FlowCollector<Any?>) {
        val response = repository.appService.delayedRequest(timeMillis)
        if (AppUtils.isSuccessful(response)) {
            scope.emit(response.data)
        } else {
            // Failure throws ApiException rather than emitting, so the flow ends with an error.
            throw ApiException(code = AppUtils.getCode(response), error = AppUtils.getMessage(response))
        }

    }
}
