/*
 * Loads another user's profile by id and returns its data; a failed response or missing data
 * throws ApiException with the response's status and message.
 */
package app.userinfo

import app.exception.ApiException
import app.utils.AppUtils
import app.model.ProfileUserInfo

suspend fun fetchById(
    repository: UserInfoRepository,
    userId: Int
): ProfileUserInfo {
    val response = repository.appService.getOtherUserInfo(userId)
    if (!AppUtils.isSuccessful(response) || response.data == null) {
        throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
    }
    return response.data
}
