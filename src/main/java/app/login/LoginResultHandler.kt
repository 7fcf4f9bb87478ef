/*
 * Turns a login Result into feedback. Success posts LoginSuccessEvent and then waits on the user
 * view model's fetchUserInfo flow; ResultCallbackAdapter ignores whatever value is emitted, null
 * included, and runs LoginSuccessAction. Failure hides loading and shows either the share-code
 * error dialog or a toast.
 */
package app.login

import androidx.lifecycle.asLiveData
import app.event.LoginSuccessEvent
import app.bus.postEvent
import app.network.ErrorCodes
import app.exception.ApiException
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import kotlin.Result

/**
 * 登录结果处理类
 *
 * 处理登录的成功和失败结果，失败时根据错误码显示相应的错误提示
 *
 * @param owner LoginDialogFragment 实例
 */
class LoginResultHandler(private val owner: LoginDialogFragment) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        when {
            result.isSuccess -> {
                // 发送登录成功事件
                postEvent(LoginSuccessEvent())

                // 数据返回后再执行登录成功处理
                val loginSuccessAction = LoginSuccessAction(owner)
                // The loading layout stays visible until this flow emits, because on this path
                // only LoginSuccessAction hides it; observation is bound to the dialog's view
                // lifecycle.
                owner.userViewModel.value.fetchUserInfo()
                    .asLiveData()
                    .observe(owner.viewLifecycleOwner, LoginDialogFragment.FunctionObserver(
                        ResultCallbackAdapter(
                            loginSuccessAction
                        )
                    )
                    )
            }
            result.isFailure -> {
                owner.hideLoading()
                val exception = result.exceptionOrNull()
                val errorMsg = when (exception) {
                    is ApiException -> {
                        // Here errorMsg holds the server code; the literal H4007 opens the
                        // share-code error dialog and yields null, so no toast follows.
                        when (exception.errorMsg) {
                            "H4007" -> {
                                owner.showShareCodeErrorDialog()
                                null
                            }

                            else -> {
                                // A null code becomes empty before lookup; an unknown code, or a
                                // match with no message, falls back to the generic login-failure
                                // text.
                                val errorCode = exception.errorMsg ?: ""
                                ErrorCodes.fromCode(errorCode)?.message
                                    ?: AppUtils.getString(R.string.login_fail_tip)
                            }
                        }
                    }
                    else -> {
                        AppUtils.getString(R.string.login_fail_tip)
                    }
                }
                if(errorMsg!=null){
                    AppUtils.showToast(errorMsg)
                }
            }
        }
    }

}
