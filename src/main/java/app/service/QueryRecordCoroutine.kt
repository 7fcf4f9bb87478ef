package app.service

import app.errors.ApiException
import app.model.QueryRequest
import app.utils.AppUtils

internal suspend fun queryRecord(repo: AppRepository, request: QueryRequest): Any {
    val response = repo.appService.query(request)
    // Both failure and null data throw, so callers always receive non-null data.
    if (!AppUtils.isSuccessful(response) || response.getData() == null) {
        throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
    }
    return response.getData()
}
