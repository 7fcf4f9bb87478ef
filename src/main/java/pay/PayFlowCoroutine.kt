/*
 * Runs one purchase as a suspend sequence: show loading, POST the sku to the payment endpoint,
 * wait for the order through BeanCallback, pass it to PayFlowManager.callPay, then branch on the
 * returned code. Every failure path goes through PayManager.onPayFailed with a message and a code.
 * On success it fires analytics, hides loading, and calls onSuccessCallback or shows the default
 * success UI. The coin refresh is launched as a child of the receiver scope, so this function
 * returns without awaiting it.
 */
package pay

import app.analytics.Analytics
import android.app.Activity
import app.billing.PayRequest
import app.billing.RechargeSku
import com.mkxzg.portrait.gallery.R
import com.tools.pay.BeanCallback
import com.tools.pay.PayApi
import com.tools.pay.PayCoin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

/**
 * 支付流程：创建订单、调起支付并处理支付结果。
 * 支付成功后在当前 scope 中刷新金币余额。
 */
suspend fun CoroutineScope.payFlowCoroutine(
    activity: Activity,
    order: RechargeSku,
    customData: Map<*, *>?,
    payCallback: ((RechargeSku, Int, String) -> Unit)?,
    onSuccessCallback: ((RechargeSku) -> Unit)?
) {
    //显示loading
    PayManager.showLoading(activity)

    val skuId = order.id
    val url = "${PayApi.baseUrl()}/api/v1/sku/payment/pay"
    val bodyJson = mutableMapOf<String, Any>().apply {
        put("skuId", skuId)
        put("payType", 1)
        put("businessCode", 1)
        // customData is serialized to a JSON string and sent as a string field, not as a nested
        // object; when customData is null, the key is left out.
        customData?.let { param ->
            val str = GSON.toJson(param)
            put("customData", str)
        }
    }

    // Suspends until the enqueued OkHttp call reports through BeanCallback; a null result is
    // handled as a failed order with code -3.
    val response = suspendCancellableCoroutine<PayRequest?> { cont ->
        val request = Request.Builder()
            .url(url)
            .post(bodyJson.toJsonBody())
            .build()
        PayApi.client().newCall(request).enqueue(BeanCallback(cont))
    }

    val resp = response
    if (resp == null) {
        val errorMessage = activity.getString(R.string.pay_sdk_failed_to_pay_no_order)
        PayManager.onPayFailed(
            activity,
            order,
            errorMessage = errorMessage,
            errorMessageCode = -3,
            payCallback
        )
        return
    }

    //尝试调用支付
    val payChannelInt = order.payChannel
    // callPay returns an int code: 0, -2 and -10 get specific handling, and any other value gets
    // the generic failure message.
    val result = PayFlowManager.callPay(activity, resp, payChannelInt = payChannelInt)
    when (result) {
        //成功，所有成功进入这里
        0 -> {
            Analytics.onEvent("pay_suc")
            Analytics.onEvent("recharge_suc")
            PayManager.hideLoading(activity)
            launch {
                PayCoin.refreshCoinBalance()
            }
            // A custom success callback replaces the default success display instead of adding to
            // it.
            if (onSuccessCallback != null) {
                onSuccessCallback.invoke(order)
            } else {
                PayManager.showPaySuccess()
            }

        }

        //用户取消支付
        -2 -> {
            val errorMessage =
                PayManager.context.getString(R.string.pay_sdk_failed_to_pay_user_cancel)
            PayManager.onPayFailed(
                activity,
                order,
                errorMessage,
                errorMessageCode = result,
                payCallback
            )
        }
        //用户未安装支付应用
        -10 -> {
            val errorMessage = PayManager.context
                .getString(
                    R.string.pay_sdk_failed_not_install,
                    PayManager.getPayAppName(order.payChannel)
                )
            PayManager.onPayFailed(
                activity,
                order,
                errorMessage,
                errorMessageCode = result,
                payCallback
            )
        }

        else -> {
            val errorMessage = PayManager.context.getString(R.string.pay_sdk_failed_to_pay)
            PayManager.onPayFailed(
                activity,
                order,
                errorMessage,
                errorMessageCode = result,
                payCallback
            )
        }
    }
}
