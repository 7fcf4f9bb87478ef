/*
 * Sends the request for AppRepository.submitRecord and throws ApiException when the response is
 * not successful; response data is ignored.
 */
package app.service

import app.exception.ApiException
import app.request.PageRequest
import app.utils.AppUtils

internal suspend fun submitRecord(repo: AppRepository, request: PageRequest) {
    val response = repo.appService.submit(request)
    if (!AppUtils.isSuccessful(response)) {
        throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
    }
}
