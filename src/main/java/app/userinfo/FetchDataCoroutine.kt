/*
 * Loads the current user's info, throwing ApiException with the response's status and message when
 * the call fails or returns no data.
 */
package app.userinfo

import app.exception.ApiException
import app.utils.AppUtils
import app.model.UserInfo

suspend fun fetchData(repository: UserInfoRepository): UserInfo {
    val response = repository.appService.getUserInfo()
    if (!AppUtils.isSuccessful(response) || response.data == null) {
        throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
    }
    return response.data
}
