/*
 * Holds process-wide pay state: the application context and PayConfig are lateinit, so they must
 * be set before any method that reads them runs. Showing loading and reporting failures use hooks
 * from payConfig.uiBridge or a caller's callback when one is present. Without one, they fall back
 * to a built-in LoadingDialog or an AlertDialog. Network lookups suspend on an OkHttp call whose
 * callback resumes the coroutine.
 */
package pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import app.billing.PkgConfig
import com.mkxzg.portrait.gallery.R
import com.tools.pay.DtoCallback
import com.tools.pay.PayApi
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

@SuppressLint("StaticFieldLeak")
object PayManager {
    @JvmStatic
    lateinit var context: Context

    lateinit var payConfig: PayConfig

    fun hideLoading(activity: Activity) {
        val uiBridge = payConfig.uiBridge
        // Either a null uiBridge or a null hook selects the built-in dialog path.
        val hideLoading = uiBridge?.hideLoading
        if (hideLoading != null) {
            hideLoading(activity)
        } else {
            loadingDialog?.dismiss()
            // Cleared so that the next showLoading builds a fresh dialog for its own activity.
            loadingDialog = null
        }
    }

    fun <T> onPayFailed(
        activity: Activity,
        userTag: T,
        errorMessage: String,
        errorMessageCode: Int,
        payFailCallback: ((T, code: Int, err: String) -> Unit)?
    ) {
        Logger.log("pay onPayFailed $errorMessageCode $errorMessage")
        hideLoading(activity)
        // When the caller passes a callback, no dialog is shown and only the callback sees the
        // error.
        if (payFailCallback != null) {
            payFailCallback(userTag, errorMessageCode, errorMessage)
        } else {
            AlertDialog(activity).apply {
                setMessage(errorMessage)
                setPositiveText(activity.getString(R.string.ok))
            }.show()
        }
    }

    /** VIP state of the pay account as last fetched by PayFlowManager.fetchUserInfo. */
    fun getVipStatus(): Boolean = PaySettings.isVip

    fun showPaySuccess() {
        val toastText = context.getString(R.string.pay_sdk_pay_success)
        ToastUtil.showToast(toastText)
    }

    suspend fun queryOrderStatus(productType: Int, orderIdList: ArrayList<String>): Any? = HwIapManager.querySubProducts(productType, orderIdList)


    /**
     * Suspends until the enqueued call completes; DtoCallback receives the continuation and
     * resumes it with the parsed PkgConfig result.
     */
    suspend fun fetchSkuConfig(): PkgConfig? {
        val url = PayApi.baseUrl() + "/api/v1/sku/config"
        return suspendCancellableCoroutine<PkgConfig?> { continuation ->
            val request = Request.Builder()
                .url(url)
                .get()
                .build()
            PayApi.client().newCall(request).enqueue(DtoCallback(continuation))
        }
    }

    fun getPayAppName(channel: Int): String {
        // Channel 0 and channel 1 map to app names, and any other value yields an empty string.
        return if (channel == 0) {
            context.getString(R.string.pay_sdk_wx_app)
        } else if (channel == 1) {
            context.getString(R.string.pay_sdk_alipay_app)
        } else {
            ""
        }
    }

    val scope = PayFlowManager.userInfoState

    private var loadingDialog: LoadingDialog? = null
    fun showLoading(activity: Activity) {
        val uiBridge = payConfig.uiBridge
        val showLoading = uiBridge?.showLoading
        if (showLoading != null) {
            showLoading(activity)
        } else {
            // Reused while it is not null, so a second showLoading before hideLoading shows the
            // same dialog, even when it is given a different activity.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(activity)
            }
            loadingDialog?.show()
        }
    }
}
