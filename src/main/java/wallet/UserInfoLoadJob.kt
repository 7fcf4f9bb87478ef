/*
 * Fetches the current user's info on the IO dispatcher and posts it to userInfoLiveData, logging
 * start and end lines in debug builds. Any exception, including the ApiException thrown for an
 * unsuccessful response or a null payload, is caught and logged only in debug builds, so observers
 * get no update when the call fails.
 */
package wallet

import app.log.AppLog
import app.exception.ApiException
import app.response.getMessage
import app.response.getStatusCode
import app.response.isSuccessful
import app.ui4.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserInfoLoadJob(
    private val viewModel: WalletViewModel,
) {
    suspend operator fun invoke() {
        try {
            if (DebugFlags.isDebug()) {
                AppLog.tag("WalletViewModel")
                AppLog.log("[${Thread.currentThread().name}] getUserInfo start")
            }
            val userInfo = withContext(Dispatchers.IO) {
                val data = viewModel.repository.apiService.getUserInfo()
                if (data.isSuccessful().not() || data.data == null) {
                    throw ApiException(data.getStatusCode(), data.getMessage())
                }
                data.data
            }
            if (DebugFlags.isDebug()) {
                AppLog.tag("WalletViewModel")
                AppLog.log("[${Thread.currentThread().name}] getUserInfo end")
            }
            // The value is posted after the end log, so that log line marks when the network call
            // finished, not when observers received the value.
            viewModel.userInfoLiveData.postValue(userInfo)
        } catch (e: Exception) {
            if (DebugFlags.isDebug()) {
                AppLog.tag("WalletViewModel")
                AppLog.log("[${Thread.currentThread().name}] $e")
            }
        }
    }
}
