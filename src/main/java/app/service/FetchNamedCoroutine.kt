/*
 * Resolves a name through the service for AppRepository.fetchNamed.
 */
package app.service

import app.exception.ApiException
import app.utils.AppUtils

internal suspend fun fetchNamed(repo: AppRepository, name: String): Any {
    val response = repo.appService.fetchByName(name)
    // Null data is rejected like a failed status, so the caller's non-null cast never receives
    // null.
    if (!AppUtils.isSuccessful(response) || response.data == null) {
        throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
    }
    return response.data
}
