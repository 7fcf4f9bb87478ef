/*
 * Looks up one record by id, passing null for the name argument of lookupRecord, the reverse of
 * NameLookupLambda's call; success emits the data once, failure throws ApiException with status
 * code and message.
 */
package app.camera.repo

import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class RecordLookupLambda(private val repository: ThirdPartyRepository, private val recordId: Long) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val response = repository.appService.lookupRecord(recordId, null)
        if (!AppUtils.isSuccessful(response)) throw ApiException(
            AppUtils.getStatusCode(
                response
            ), AppUtils.getMessage(response)
        )
        collector.emit(response.data)
    }
}
