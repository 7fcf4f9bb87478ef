package app.camera.repo

import app.exception.ApiException
import kotlinx.coroutines.flow.FlowCollector
import app.utils.AppUtils

/** Deletes the creator's template in audit or rejected whose id is given (as delayMillis). */
class DelayedFetchTask(
    private val client: AppRepository2,
    private val delayMillis: Long
) {
    suspend fun run(collector: FlowCollector<Any>) {
        // The delay is passed straight to the service call; this task does not wait itself.
        val baseResponse = client.appService.fetchDelayed(delayMillis)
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
