/*
 * Looks up a record by name alone, passing null for the id argument of lookupRecord through the
 * repository's appService, and emits the data once; a failed response throws ApiException instead.
 */
package app.camera.repo

import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class NameLookupLambda(private val repository: ThirdPartyRepository, private val name: String) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val response = repository.appService.lookupRecord(null, name)
        if (!AppUtils.isSuccessful(response)) throw ApiException(
            AppUtils.getStatusCode(
                response
            ), AppUtils.getMessage(response)
        )
        collector.emit(response.data)
    }
}
