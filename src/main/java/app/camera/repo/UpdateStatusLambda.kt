package app.camera.repo

import app.exception.ApiException
import app.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector

/** Lists the creator's templates in audit or rejected (first tab), of one status or all (-1). */
class UpdateStatusLambda(private val status: Int, private val repository: AppRepository2) {
    suspend operator fun FlowCollector<Any?>.invoke() {
        val params = HashMap<String, Int>()
        // A status of -1 sends an empty map, leaving the status field out of the request.
        if (status != -1) {
            params["status"] = status
        }
        val response = repository.appService.updateTaskStatus(params)
        if (!AppUtils.isSuccessful(response)) {
            throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
        }
        emit(response.data)
    }
}
