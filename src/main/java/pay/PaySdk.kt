/*
 * Facade over the pay SDK. Context and config are read from PayManager on each access. pay
 * switches to the main thread and runs payFlow; product lookup goes to HwIapManager; loginWeChat
 * checks the app id and whether WeChat is installed, stores the API and listener on
 * CoroutineDelay, then sends the auth request. The login result arrives later through
 * WXEntryActivity, not as a return value.
 */
package pay

import android.app.Activity
import android.content.Context
import app.billing.Sku
import com.huawei.hms.iap.entity.ProductInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.delay.CoroutineDelay

/**
 * Entry points of the pay SDK: its context and config (both set up through PayManager), the
 * membership payment flow, Huawei product lookup and WeChat login.
 */
object PaySdk {

    val context: Context
        get() = PayManager.context

    fun getPayConfig(): PayConfig = PayManager.payConfig

    /**
     * Suspends until HwIapManager returns the product list for the given price type and ids.
     */
    suspend fun queryOrderStatus(priceType: Int, productIds: ArrayList<String>): List<ProductInfo> =
        HwIapManager.querySubProducts(priceType, productIds)

    /**
     * Creates the order and runs the payment app for sku; exactly one of the callbacks is called
     * with the outcome.
     */
    suspend fun pay(
        activity: Activity,
        sku: Sku,
        onSuccess: ((Sku) -> Unit)? = null,
        onError: ((Sku, Int, String) -> Unit)? = null
    ) {
        // The flow shows dialogs and starts the payment apps, so it runs on the main thread
        // whichever thread the caller is on; its network steps suspend instead of blocking.
        withContext(Dispatchers.Main) {
            // The error callback is passed before the success callback, and the third argument is
            // null.
            payFlow(activity, sku, null, onError, onSuccess)
        }
    }

    /**
     * Asks WeChat for an auth code; WXEntryActivity exchanges it (login mode 0) and reports to
     * listener.
     */
    fun loginWeChat(appId: String, listener: PayOutcomeListener) {
        // An empty app id fails at once with code -1, without contacting WeChat.
        if (appId.isEmpty()) {
            listener.onError(-1, "wxAppId is empty")
            return
        }
        val api = WXAPIFactory.createWXAPI(context, appId, false).apply { registerApp(appId) }
        if (!api.isWXAppInstalled) {
            // Code -10 marks a missing WeChat app; the message takes its app name from PayManager
            // for index 0.
            listener.onError(-10, context.getString(com.mkxzg.portrait.gallery.R.string.pay_sdk_failed_not_install, PayManager.getPayAppName(0)))
            return
        }
        // These must be set before sendReq, because the entry activity that gets the response
        // reads them; the same listener fills both listener slots.
        CoroutineDelay.pendingWxApi = api
        CoroutineDelay.loginMode = 0
        CoroutineDelay.listener = listener
        CoroutineDelay.outcomeListener = listener
        val req = SendAuth.Req().apply {
            // snsapi_userinfo is the WeChat scope for reading user info; the fixed state string
            // travels with the request and comes back in the response.
            scope = "snsapi_userinfo"
            state = "pay_login"
        }
        api.sendReq(req)
    }
}
