/*
 * Reacts to the send-code result, hiding loading first in every case. A non-null success response
 * shows a toast, stores isVip as loginType, pre-fills the invite code when present, disables
 * verCodeText and restarts a one-second countdown in the fragment's lifecycleScope. A null
 * response or a failure shows a failure toast, using the ErrorCodes message when an ApiException
 * code is known.
 */
package app.login

import androidx.lifecycle.lifecycleScope
import app.model3.LoginVerCodeResponse
import app.network.ErrorCodes
import app.exception.ApiException
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.Result

// 发送验证码结果处理类（成功/失败提示、倒计时启动）
class SendCodeResultHandler(private val owner: LoginDialogFragment) :
    (Result<LoginVerCodeResponse>) -> Unit {
    override fun invoke(result: Result<LoginVerCodeResponse>) {
        owner.hideLoading()
        if (result.isSuccess) {
            val getVerifyCodeResp = result.getOrNull()
            getVerifyCodeResp?.let {
                AppUtils.showToast(AppUtils.getString(R.string.login_ver_code_send_success_tip))
                val invite_code = getVerifyCodeResp.shareCode
                owner.loginType = getVerifyCodeResp.isVip
                // Without a share code, serverShareCode and the invite field keep their earlier
                // values.
                invite_code?.let {
                    owner.serverShareCode = it
                    owner.binding.inviteCodeInput.setText(invite_code)
                }
                owner.binding.verCodeText.isEnabled = false
                // Cancelling the earlier job keeps two countdowns from driving updateCountdown at
                // once after a resend.
                owner.countdownJob?.cancel()
                val countdownSeconds = owner.countdownSeconds
                owner.countdownJob = flow {
                    // 每隔 1 秒发射一次剩余秒数
                    for (second in countdownSeconds downTo 0) {
                        emit(second)
                        delay(1000L)
                    }
                }.onEach { second ->
                    owner.updateCountdown(second)
                }.flowOn(Dispatchers.Main)
                    .launchIn(owner.lifecycleScope)
                owner.binding.verCodeInput.requestFocus()
            } ?: AppUtils.showToast(AppUtils.getString(R.string.login_ver_code_send_fail_tip))
        } else if (result.isFailure) {
            val exception = result.exceptionOrNull()
            val msg = when (exception) {
                is ApiException -> {
                    val errorCode = exception.errorMsg ?: ""
                    ErrorCodes.fromCode(errorCode)?.message
                }
                else -> {
                    AppUtils.getString(R.string.login_ver_code_send_fail_tip)
                }
            }?:AppUtils.getString(R.string.login_ver_code_send_fail_tip)
            AppUtils.showToast(msg)
        }
    }
}
