/*
 * Posts an empty JSON body to the unsubscribe endpoint while the loading indicator shows, and
 * suspends until PayHttpCallback resumes with the parsed ApiResponse or null. The result picks one
 * of three dialogs: success, error code H4041, or any other outcome, including a null response.
 */
package pay

import com.mkxzg.portrait.gallery.R
import com.tools.pay.PayApi
import com.tools.pay.ui.SubInfoActivity
import app.api.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

suspend fun cancelSubscription(activity: SubInfoActivity) {
    PayManager.showLoading(activity)
    val url = PayApi.baseUrl() + "/api/v1/sku/payment/unsubscribe"
    val response = suspendCancellableCoroutine<ApiResponse?> { continuation ->
        val body = emptyMap<String, Any>()
        val request = Request.Builder()
            .url(url)
            .post(body.toJsonBody())
            .build()
        PayApi.client().newCall(request).enqueue(PayHttpCallback(continuation))
    }
    // Hidden before branching, so the indicator is gone once a dialog appears.
    PayManager.hideLoading(activity)
    if (response?.error()?.isSuccess() == true) {
        AlertDialog(activity).apply {
            val tips = activity.getString(R.string.pay_sdk_cancel_sub_suc)
            setMessage(tips)
            setPositiveText(activity.getString(R.string.ok))
            setOnDismissListener(PayResultListener(activity))
        }.show()
    } else {
        if (response?.error()?.code() == "H4041") {
            AlertDialog(activity).apply {
                val tips = activity.getString(R.string.pay_sdk_cancel_sub_doing)
                setMessage(tips)
                setPositiveText(activity.getString(R.string.ok))
                setOnDismissListener(SubDoingListener(activity))
            }.show()
        } else {
            AlertDialog(activity).apply {
                val tips = activity.getString(R.string.pay_sdk_cancel_sub_fail)
                setMessage(tips)
                // Only the failure dialog has a negative button, wired to OpenAlipayListener, and
                // it sets no dismiss listener.
                setNegativeButton(activity.getString(R.string.pay_sdk_open_alipay), OpenAlipayListener())
            }.show()
        }
    }
}
