/*
 * Runs once user info has arrived after login: polling via TrainStatusPoller starts before the
 * toast and dismissal, and the caller's onCompleted runs last.
 */
package app.login

import com.mkxzg.portrait.gallery.R
import app.ui4.AppUtils
import app.core.TrainStatusPoller

/**
 * 登录成功回调处理类
 *
 * 隐藏加载动画、开始轮询、显示登录成功提示、关闭登录弹窗并调用完成回调
 *
 * @param owner LoginDialogFragment 实例
 */
class LoginSuccessAction(private val owner: LoginDialogFragment) : () -> Unit {
    override fun invoke() {
        owner.hideLoading()
        TrainStatusPoller.startPolling()
        AppUtils.showToast(AppUtils.getString(R.string.login_success_tip))
        owner.dismiss()
        // Invoked after dismiss; a null callback is skipped.
        owner.onCompleted?.invoke()
    }
}
