package app.userinfo

import api.ApiException
import app.utils.AppUtils

/**
 * Loads the current user's data; a failed status or null data throws ApiException, so callers
 * never get null.
 */
suspend fun fetchData(repository: UserInfoRepository): UserModel {
    val response = repository.appService.fetchData()
    if (!AppUtils.isSuccessful(response) || response.data == null) {
        throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
    }
    return response.data
}
