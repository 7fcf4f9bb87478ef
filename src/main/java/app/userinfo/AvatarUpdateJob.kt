/*
 * Runs one avatar change for UserInfoEditViewModel in a coroutine. It shows the picked local file
 * at once, has the repository review it on the IO dispatcher, uploads it and saves the returned
 * URL as the head sculpture. It then writes that URL into the shown user info and the stored
 * preferences and signals userInfoChanged. An exception at any step skips the later steps and
 * shows a toast.
 */
package app.userinfo

import app.core.AppPreferences
import app.log.AppLog
import app.status.HistoryStatus
import app.ui4.AppUtils
import app.ui4.DebugFlags
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.io.File

internal class AvatarUpdateJob(
    private val viewModel: UserInfoEditViewModel,
    private val localPath: String
) {
    suspend fun run() {
        // While isUploadingAvatar is true, updateUserInfo in the view model writes neither the
        // user info nor the avatar, so a reload cannot replace the local preview; finally clears
        // the flag on every path.
        try {
            // 先更新开始状态
            viewModel.isUploadingAvatar = true

            // 本地路径显示
            viewModel.avatarUrlLiveData.value = localPath

            // The review runs before the upload, so a throw here means the file is never uploaded.
            withContext(Dispatchers.IO) {
                viewModel.repository.reviewImage(localPath)
            }

            val file = File(localPath)
            // 2. 调用上传接口
            val onlineUrl = viewModel.fileRepository.uploadImage(file).flowOn(Dispatchers.IO).first().toString()

            // 3. 更新用户头像
            withContext(Dispatchers.IO) {
                viewModel.repository.fetchHeadSculpture(onlineUrl)
            }
            // 更新在线头像
            viewModel.userInfoLiveData.value = viewModel.userInfoLiveData.value?.copy(headSculpture = onlineUrl)
            // The preferences are updated as well, so the stored user info keeps the new URL
            // beyond this view model.
            AppPreferences.userInfo = AppPreferences.userInfo.copy(headSculpture = onlineUrl)
            viewModel.userInfoChanged.value = Unit
        } catch (e: Exception) {
            // Falls back to the generic avatar failure text when HistoryStatus gives no message
            // for the exception.
            AppUtils.showToast(HistoryStatus.errorMessage(e) ?: AppUtils.getString(R.string.avatar_update_failed_tips))
            if (DebugFlags.isDebug()) {
                val message = "updateUserAvatar error: $e"
                AppLog.setTag("BaseUserInfoViewModel")
                AppLog.log(null, "[${Thread.currentThread().name}] $message")
            }
        } finally {
            // 无论成功失败，都重置状态
            viewModel.isUploadingAvatar = false
        }
    }
}
