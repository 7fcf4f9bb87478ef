/*
 * Saves a typed nickname for UserInfoEditViewModel. Blank input only shows a toast, and an
 * unchanged name counts as success without a request. Otherwise the repository update runs on the
 * IO dispatcher, and the returned nickname config and the new name are then pushed into the view
 * model's LiveData.
 */
package app.userinfo

import app.log.AppLog
import app.status.HistoryStatus
import app.ui4.AppUtils
import app.ui4.DebugFlags
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NicknameSaveJob(
    private val nickname: String,
    private val viewModel: UserInfoEditViewModel,
    private val onSuccess: () -> Unit,
    private val onFinally: () -> Unit
) {
    suspend fun run() {
        try {
            if (nickname.isBlank()) {
                AppUtils.showToast(AppUtils.getString(R.string.nickname_cannot_be_empty))
                // This return still runs finally, so onFinally fires and the flag resets, but
                // onSuccess is not called.
                return
            }

            // 如果昵称没有变化，直接返回
            if (nickname == viewModel.userInfoLiveData.value?.nickname) {
                onSuccess()
                // Same as the blank case, except that onSuccess is called so the caller can close.
                return
            }

            // 设置loading状态
            viewModel.isSavingNickname = true

            // isSavingNickname is true here, so updateUserInfo skips rewriting the user info and a
            // reload cannot bring back the old name.
            val nicknameConfig = withContext(Dispatchers.IO) {
                viewModel.repository.updateNickname(nickname)
            }

            // 更新本地状态
            viewModel.nicknameCheckLiveData.value = nicknameConfig

            // 更新用户信息
            viewModel.userInfoLiveData.value = viewModel.userInfoLiveData.value?.copy(nickname = nickname)
            viewModel.userInfoChanged.value = Unit

            onSuccess()

        } catch (e: Exception) {
            AppUtils.showToast(HistoryStatus.errorMessage(e) ?: AppUtils.getString(R.string.nickname_update_failed_tips))
            if (DebugFlags.isDebug()) {
                val message = "getNickNameConfig error: $e"
                AppLog.setTag("BaseUserInfoViewModel")
                AppLog.log(null, "[${Thread.currentThread().name}] $message")
            }
        } finally {
            viewModel.isSavingNickname = false
            // Runs on every path, including both early returns, so the caller can always hide its
            // loading view.
            onFinally()
        }
    }
}
