/*
 * Turns the Result of a Huawei in-app purchase into state and UI updates. Loading is hidden first
 * in both cases. On success the cached user is marked VIP, a user-info refresh is launched in the
 * activity's scope, and the callback receives the orderId, or a success screen is shown when no
 * callback is given. On failure, an IapApiException status code chooses the message and analytics
 * event before PayManager.onPayFailed gets the message and code.
 */
package pay

import android.app.Activity
import order.withVip
import com.huawei.hms.iap.IapApiException
import com.mkxzg.portrait.gallery.R
import app.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PayResultCallback(
    private val payType: Int,
    private val activity: Activity,
    private val orderId: String,
    private val callback: ((String) -> Unit)? = null,
    private val onFailure: ((String, Int, String) -> Unit)? = null
) : (Result<Any?>) -> Unit {

    override fun invoke(result: Result<Any?>) {
        PayManager.hideLoading(activity)
        result.onSuccess {
            Analytics.track("pay_suc")
            val user = PayFlowManager.userInfoState.value
            PayFlowManager.userInfoState.value = user?.withVip()
            // The refresh is launched without waiting, so the callback below can run before it
            // finishes, unlike payFlow.
            PayFlowManager.getActivityScope(activity).launch(Dispatchers.Default) {
                PayFlowManager.fetchUserInfo()
            }
            callback?.invoke(orderId) ?: PayManager.showPaySuccess()
        }.onFailure {
            var message = PayManager.context.getString(R.string.pay_sdk_failed_to_pay)
            var e = it
            Logger.log("payByHuawei payFail $e")
            //用户取消失败 60000 需要跳转登录链接 60050 已经购买 60051
            var code = -1
            if (e is IapApiException) {
                e = e as IapApiException
                code = e.statusCode
                when (code) {
                    60000 -> {
                        message = PayManager.context.getString(R.string.pay_sdk_failed_to_pay_user_cancel)
                        Analytics.track("pay_hw_cancel")
                    }
                    60050 -> {
                        message = PayManager.context.getString(R.string.pay_sdk_huawei_not_login)
                        Analytics.track("pay_hw_fail_$code")
                    }
                    // payType 2 picks the subscription variant of the already-owned message.
                    60051 -> {
                        message = PayManager.context.getString(
                            if (payType == 2)
                                R.string.pay_sdk_huawei_owned_sub
                            else
                                R.string.pay_sdk_huawei_owned
                        )
                        Analytics.track("pay_hw_fail_$code")
                    }
                    else -> {
                        // Other statuses keep the generic message but are still tracked by code,
                        // so status 12 is logged as pay_hw_fail_12.
                        Analytics.track("pay_hw_fail_$code")
                    }
                }
            }
            PayManager.onPayFailed(activity, orderId, message, code, onFailure)
        }
    }
}
