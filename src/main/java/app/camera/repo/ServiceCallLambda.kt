/*
 * Flow body that calls the service-status endpoint once, throws ApiException with the response's
 * status code and message on failure, else emits the data, which may be null.
 */
package app.camera.repo

import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class ServiceCallLambda(private val repository: AppRepository2) {
    suspend operator fun FlowCollector<Any?>.invoke() {
        val response = repository.appService.getServiceStatus()
        if (!AppUtils.isSuccessful(response)) {
            throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
        }
        emit(response.data)
    }
}
