package app.camera.repo

import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

/** Reports a tap on the template card [recordId] (the template id) through AppV2Service.removeRecord. */
class RecordRemoveLambda(private val repository: ThirdPartyRepository, private val recordId: Long) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val response = repository.appService.removeRecord(recordId)
        if (!AppUtils.isSuccessful(response)) throw ApiException(
            AppUtils.getStatusCode(
                response
            ), AppUtils.getMessage(response)
        )
        // Emits the response data only after the success check has passed.
        collector.emit(response.data)
    }
}
