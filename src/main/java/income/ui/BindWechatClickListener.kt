/*
 * Handles taps on the change-account control of the income header. After a 300 ms double-tap
 * filter it starts WeChat authorization, and a successful code goes to the adapter's view model,
 * whose withdrawWithCode callback reloads the auth info.
 */
package income.ui

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.context.WeChatAuthHelper
import app.income.CodeSubmitLambda
import app.income.WeChatAuthErrorLogger
import app.view.getLastClickTime
import app.view.setLastClickTime

/**
 * 绑定微信按钮点击监听
 */
class BindWechatClickListener(textView: TextView, private val adapter: IncomeHeaderAdapter) : View.OnClickListener {
    private val view: View = textView

    override fun onClick(v: View) {
        val curTime = System.currentTimeMillis()
        //2次点击交互时间小于300毫秒的忽略
        if (curTime - view.getLastClickTime() > 300 || view is Checkable) {
            // Runs only when more than 300 ms have passed since the stored time. For example, taps
            // at 1000 and 1200 ms differ by 200, so the second is dropped and the stored 1000 is
            // kept; a tap at 1350 then passes. Checkable views always pass.
            view.setLastClickTime(curTime)
            with(adapter) {
                val view: TextView = view as TextView

                WeChatAuthHelper.requestWeChatAuth(onSuccess = CodeSubmitLambda(viewModel) { authCode ->
                    //提交授权code
                    viewModel.withdrawWithCode(authCode) {
                        //重新加载一下用户账户信息
                        viewModel.loadAuthInfo()
                    }
                }, onError = WeChatAuthErrorLogger)

            }

        }
    }
}
