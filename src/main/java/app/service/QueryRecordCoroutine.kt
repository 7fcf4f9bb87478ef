/*
 * Sends the request for AppRepository.withdraw and returns the response data.
 */
package app.service

import app.exception.ApiException
import app.request.QueryRequest
import app.utils.AppUtils

internal suspend fun queryRecord(repo: AppRepository, request: QueryRequest): Any {
    val response = repo.appService.query(request)
    // A null body counts as failure too, so the caller's WithdrawResult cast always gets a value.
    if (!AppUtils.isSuccessful(response) || response.data == null) {
        throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
    }
    return response.data
}
