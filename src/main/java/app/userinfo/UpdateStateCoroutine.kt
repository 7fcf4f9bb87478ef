/*
 * Fetches the nickname-change config, saves its times value in AppPreferences.updateNickNameTimes,
 * then returns the config. A failed response throws ApiException before anything is saved.
 */
package app.userinfo

import app.exception.ApiException
import app.model.NicknameConfig
import app.core.AppPreferences
import app.utils.AppUtils

suspend fun updateState(repository: UserInfoRepository): NicknameConfig {
    val response = repository.appService.getNicknameConfig()
    if (!AppUtils.isSuccessful(response) || response.data == null) {
        throw ApiException(AppUtils.getStatusCode(response), AppUtils.getMessage(response))
    }
    
    val nicknameConfig = response.data
    val remainingTimes = nicknameConfig.times
    AppPreferences.updateNickNameTimes = remainingTimes
    
    return nicknameConfig
}
