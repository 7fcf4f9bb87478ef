package app.userinfo

import api.ApiException
import app.utils.AppUtils

/**
 * Fetches one user; a failed status or null data throws ApiException with the response's code and
 * message.
 */
suspend fun fetchById(
    repository: UserInfoRepository,
    userId: Int
): UserModel {
    val response = repository.appService.getUserById(userId)
    if (!AppUtils.isSuccessful(response) || response.data == null) {
        throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
    }
    return response.data
}
