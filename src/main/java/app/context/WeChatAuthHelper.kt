/*
 * Starts WeChat OAuth login through the shared API held in CoroutineDelay, and offers suspend
 * queries on pay config: a pay-check hook, the complaint contact and the agree-button flag.
 * configBean must be assigned before requestWeChatAuth or callPayCheck.
 */
package app.context

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import pay.Logger
import pay.PayManager
import app.delay.CoroutineDelay

@SuppressLint("StaticFieldLeak")
internal object WeChatAuthHelper {
    lateinit var configBean: ConfigBean
    lateinit var context: Context

    fun requestWeChatAuth(
        onStart: () -> Unit = {},
        onSuccess: (String) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        val appId = configBean.wxAppId
        val callback = WeChatAuthCallback(onStart, onSuccess, onError)

        // authStep is set before validation, so it is 1 even when the request fails early.
        CoroutineDelay.authStep = 1
        if (appId.isEmpty()) {
            Logger.log("getWeChatAuthCode wxAppId cannot empty")
            callback.onError(-1, "微信appId为空")
            return
        }
        // The API object is created and registered once, then reused by later requests.
        if (CoroutineDelay.wxApi == null) {
            CoroutineDelay.wxApi = WXAPIFactory.createWXAPI(PayManager.context, appId, false).apply { registerApp(appId) }
        }
        val wxApi = CoroutineDelay.wxApi
        if (wxApi == null || !wxApi.isWXAppInstalled) {
            callback.onError(-10, "微信未安装")
            return
        }
        callback.notifyStart()
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "pay_auth"
        CoroutineDelay.wxApi?.sendReq(req)
        // Stored for later completion; early failures above report synchronously and leave any
        // previous pending callback in place.
        CoroutineDelay.pendingCallback = callback
    }

    suspend fun callPayCheck(method: String, param: String): Pair<Boolean, String> {
        val config = configBean.payCheck ?: return false to ""
        // A missing hook and a null hook result both yield (false, "").
        return config(method, param) ?: (false to "")
    }

    suspend fun getOpenId(): String? {
        return PayManager.fetchSkuConfig()?.complainContact?.contact
    }

    suspend fun refreshVipStatus(): Boolean {
        // Once true, the flag is never fetched again; AgreeEvent is posted only on a newly fetched
        // true, and a failed fetch returns false.
        if (MemberPrefs.agreeButton) return true

        val config = PayManager.fetchSkuConfig()
        if (config != null) {
            MemberPrefs.agreeButton = config.agreeButton
            if (MemberPrefs.agreeButton) AppContextHolder.postEvent(AgreeEvent())
            return MemberPrefs.agreeButton
        }
        return false
    }
}
