/*
 * Starts the withdraw flow, first getting WeChat authorization when no stored binding has both an
 * openId and a nickName.
 */
package app.income

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.core.AppPreferences
import app.ui4.AppUtils
import app.context.WeChatAuthHelper
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.launch

class WeChatAuthCheckTask(
    private val viewModel: IncomeViewModel,
    private val activity: FragmentActivity) {

        fun execute() {
        with(AppPreferences.boundWechatAuthInfo) {
            // If either field is null or empty, a new auth code is requested and passed to
            // withdrawWithCode, which starts WithdrawStarter only after binding succeeds. Auth
            // errors show a toast with the message.
            if (this.openId.isNullOrEmpty() || this.nickName.isNullOrEmpty()) {
                WeChatAuthHelper.requestWeChatAuth(
                    onSuccess = { code ->
                        viewModel.withdrawWithCode(code) { WithdrawStarter(viewModel, activity).start() }
                    },
                    onError = { _, msg ->
                        AppUtils.showToast(AppUtils.formatString(R.string.withdraw_error_tips, msg))
                    }
                )
            } else {
                // With a stored binding, WithdrawStarter starts directly in the view model's
                // coroutine scope.
                viewModel.viewModelScope.launch { WithdrawStarter(viewModel, activity).start() }
            }
        }
    }
}
