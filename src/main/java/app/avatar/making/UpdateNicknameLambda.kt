/*
 * Changes the user's nickname through the view model's user repository and reports the outcome. An
 * empty or null nickname shows a toast, and a name equal to the stored user's nickname does
 * nothing. A completed update sets the UI state to 800003. Any exception becomes a toast with the
 * described error or a fallback string, and is logged only when debug flags are on.
 */
package app.avatar.making

import android.text.TextUtils
import app.core.AppPreferences
import app.log.AppLog
import app.util2.LogFormatter
import app.util2.TagFormatter
import app.status.HistoryStatus
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.userinfo.UserInfoRepository
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class UpdateNicknameLambda(
    private val nickname: String?,
    private val viewModel: DigitalAvatarMakingViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope)  {
        try {
            if (TextUtils.isEmpty(nickname)) {
                AppUtils.showToast(AppUtils.getString2(R.string.nickname_cannot_be_empty))
                return
            }
            if (nickname == AppPreferences.getUserInfo().nickname) {
                return
            }
            val userRepository: UserInfoRepository = viewModel.userRepository
            // The !! holds because the isEmpty check above has already returned on null.
            userRepository.updateNickname(nickname!!)
            viewModel._uiState.update { it.copy(state = 800003) }
        } catch (e: Exception) {
            val errMsg = HistoryStatus.describe(e)
            AppUtils.showToast(errMsg ?: AppUtils.getString2(R.string.nickname_update_failed_tips))
            if (DebugFlags.isEnabled()) {
                AppLog.e(null, LogFormatter.format(TagFormatter.format(AppLog, "BaseUserInfoViewModel", '['), "", e.toString()))
            }
        }
    }
}
