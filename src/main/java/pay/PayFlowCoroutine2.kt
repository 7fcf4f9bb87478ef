/*
 * Runs one SKU purchase as a suspending sequence: show loading, post an order request to the
 * payment server, pass the returned PayRequest to PayFlowManager.callPay, then branch on its
 * integer result. Both success branches mark the cached user as VIP locally, hide loading, wait
 * for a user-info refresh on the IO dispatcher and only then notify the caller. Every failure,
 * including a missing order, is routed through PayManager.onPayFailed with a localized message and
 * the failure code.
 */
package pay

import android.app.Activity
import app.billing.PayRequest
import app.billing.Sku
import order.withVip
import com.mkxzg.portrait.gallery.R
import com.tools.pay.PayApi
import app.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request

suspend fun payFlow(
    activity: Activity,
    order: Sku,
    customData: Map<*, *>? = null,
    onError: ((Sku, Int, String) -> Unit)? = null,
    onSuccess: ((Sku) -> Unit)? = null,
) {
    PayManager.showLoading(activity)
    val skuId = order.id

    val url = PayApi.baseUrl() + "/api/v1/sku/payment/pay"
    val map = LinkedHashMap<String, Any>()
        .apply {
            put("skuId", skuId)
            put("payType", 1)
            put("supportSignFirst", 1)
            customData?.let { put("customData", GsonProvider.GSON.toJson(it)) }
        }
    // cont is handed to PayApi.SubscribeInfoCallback, so this coroutine resumes only when that
    // callback resumes it; a null result means no order came back.
    val payRequest = suspendCancellableCoroutine<PayRequest?> { cont ->
        val request = Request.Builder()
            .url(url)
            .post(map.toJsonBody())
            .build()
        PayApi.client().newCall(request).enqueue(PayApi.SubscribeInfoCallback(cont))
    }
    // A missing order is reported with the fixed code -3 and callPay is never reached.
    if (payRequest == null) {
        PayManager.onPayFailed(
            activity, order,
            activity.getString(R.string.pay_sdk_failed_to_pay_no_order), -3,
            onError
        )
        return
    }

    val response = PayFlowManager.callPay(activity, payRequest, order.payChannel, order)

    // Codes handled: 1 paid and signed, 0 paid, -2 user cancel, -4 signing failed, -10 payment app
    // not installed; any other value gets the generic failure message.
    when (response) {
        1 -> {//支付成功，套餐已签约
            Analytics.track("pay_suc")
            Analytics.track("pay_sign_suc")

            val user = PayFlowManager.userInfoState.value
            // The VIP flag is set before fetchUserInfo returns, so observers of userInfoState see
            // it at once; a null user stays null.
            PayFlowManager.userInfoState.value = user?.withVip()
            PayManager.hideLoading(activity)
            withContext(Dispatchers.IO) { PayFlowManager.fetchUserInfo() }
            // invoke returns Unit, which is never null, so the toast appears only when onSuccess
            // itself is null.
            onSuccess?.invoke(order) ?: ToastUtil.showToast(PayManager.context.getString(R.string.pay_sdk_sign_success))
        }
        0 -> {//支付成功
            Analytics.track("pay_suc")

            val user = PayFlowManager.userInfoState.value
            PayFlowManager.userInfoState.value = user?.withVip()
            PayManager.hideLoading(activity)
            withContext(Dispatchers.IO) { PayFlowManager.fetchUserInfo() }
            onSuccess?.invoke(order) ?: PayManager.showPaySuccess()
        }
        -2 -> {
            PayManager.onPayFailed(
                activity, order,
                PayManager.context.getString(R.string.pay_sdk_failed_to_pay_user_cancel), response,
                onError
            )
        }
        -4 -> {
            PayManager.onPayFailed(
                activity, order,
                PayManager.context.getString(R.string.pay_sdk_failed_to_sign), response,
                onError
            )
        }
        -10 -> {
            PayManager.onPayFailed(
                activity, order,
                PayManager.context.getString(
                    R.string.pay_sdk_failed_not_install,
                    PayManager.getPayAppName(order.payChannel)
                ), response,
                onError
            )
        }
        else -> {
            PayManager.onPayFailed(
                activity, order,
                PayManager.context.getString(R.string.pay_sdk_failed_to_pay), response,
                onError
            )
        }
    }
}
