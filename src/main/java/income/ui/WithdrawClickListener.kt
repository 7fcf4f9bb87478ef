/*
 * Handles the withdraw button of the income header. After the 300 ms tap filter it reads the
 * adapter's summary and does one of three things: warns that nothing can be withdrawn, runs WeChat
 * authorization first, or goes straight to WeChatAuthCheckTask.
 */
package income.ui

import android.view.View
import android.widget.Checkable
import app.context.WeChatAuthHelper
import app.income.CodeSubmitLambda
import app.income.WeChatAuthCheckTask
import app.income.WeChatAuthErrorLogger
import app.income.WithdrawStarter
import app.ui4.getString2
import app.ui4.showToast
import app.util.permissionScope
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.widget.radiusview.RadiusLinearLayout
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.launch

/**
 * 提现按钮点击监听
 */
class WithdrawClickListener(layout: RadiusLinearLayout, private val adapter: IncomeHeaderAdapter) : View.OnClickListener {
    private val view: View = layout

    override fun onClick(v: View) {
        val curTime = System.currentTimeMillis()
        //2次点击交互时间小于300毫秒的忽略
        if (curTime - view.getLastClickTime() > 300 || view is Checkable) {
            view.setLastClickTime(curTime)
            // With summary null the tap only updates the stored click time and does nothing else.
            with(adapter) {
                val view: RadiusLinearLayout = view as RadiusLinearLayout
                //开始提现
                summary?.let {
                    if (it.cash != 0) {
                        // When WeChat withdrawal is not enabled, the auth code is submitted first,
                        // and WithdrawStarter runs only inside withdrawWithCode's callback after
                        // that submission.
                        if (!it.canWechatWithdraw) {
                            //先获取微信授权
                            WeChatAuthHelper.requestWeChatAuth(onSuccess = CodeSubmitLambda(viewModel) { authCode ->
                                //提交授权code
                                viewModel.withdrawWithCode(authCode) { WithdrawStarter(viewModel, activity).start() }
                            }, onError = WeChatAuthErrorLogger)
                        } else {
                            // When already enabled, the check task is launched in
                            // viewModel.permissionScope instead of running inside this click
                            // handler.
                            viewModel.permissionScope.launch { WeChatAuthCheckTask(viewModel, activity).execute() }
                        }
                    } else {
                        showToast(getString2(R.string.cannot_withdraw_tips))
                    }
                }
            }

        }
    }
}
