/*
 * Receives WeChat SDK callbacks for login authorization and payment, then closes itself. Each
 * incoming intent goes to up to three handlers: PayFlowManager.wxApi, CoroutineDelay.pendingWxApi
 * and the uiBridge wxHandler, with any null handler skipped. The SDK then calls onReq or onResp on
 * this activity. Auth results go to the listeners held in CoroutineDelay, and payment results are
 * turned into an integer code and emitted on PayFlowManager.payResultFlow. Those shared objects
 * must be set before WeChat returns here, or the result reaches no one.
 */
package com.tools.pay.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.mkxzg.portrait.gallery.R
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import app.handler.MainHandler
import androidx.appcompat.app.AppCompatActivity
import app.analytics.Analytics
import app.delay.CoroutineDelay
import kotlinx.coroutines.launch
import pay.Logger
import pay.PayFlowManager
import pay.PayManager
import pay.verifyCode

class RealWXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PayFlowManager.wxApi?.handleIntent(intent, this)
        CoroutineDelay.pendingWxApi?.handleIntent(intent, this)
        PayManager.payConfig.uiBridge?.wxHandler?.invoke(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent calls see this delivery rather than the
        // one that started the activity.
        setIntent(intent)
        PayFlowManager.wxApi?.handleIntent(intent, this)
        CoroutineDelay.pendingWxApi?.handleIntent(intent, this)
        // The uiBridge handler takes a non-null Intent, so it is skipped when the delivered intent
        // is null, unlike the two handleIntent calls above.
        intent?.let { PayManager.payConfig.uiBridge?.wxHandler?.invoke(it, this) }
    }

    override fun onReq(baseReq: BaseReq?) {
        // Requests coming from WeChat are only logged and are not forwarded anywhere.
        Log.e("PaySdk", "WXEntryActivity onReq ${baseReq?.type}")
    }

    override fun onResp(resp: BaseResp?) {
        Log.e("PaySdk", "WXEntryActivity onResp ${resp?.type}")
        if (resp != null) {
            when (resp.type) {
                ConstantsAPI.COMMAND_SENDAUTH -> {
                    Logger.log("handleWxResponse errCode ${resp.errCode}")
                    // Only SendAuth.Resp carries the auth code, so an auth-typed response of any
                    // other class gets only the log lines and finish.
                    if (resp is SendAuth.Resp) {
                        when (resp.errCode) {
                            BaseResp.ErrCode.ERR_OK -> {
                                val auth = resp.code
                                // Mode 0 exchanges the auth code here; otherwise it is handed to the caller
                                if (CoroutineDelay.loginMode == 0) {
                                    // verifyCode is a suspend call, so it runs in a coroutine on
                                    // the main scope; finish() below still runs right after the
                                    // launch.
                                    MainHandler.getMainScope().launch { verifyCode(auth) }
                                } else {
                                    CoroutineDelay.payListener?.onWarning(auth)
                                    // The listener is cleared after its one callback so a later
                                    // response cannot reach a stale caller; outcomeListener is
                                    // left untouched on this success path.
                                    CoroutineDelay.payListener = null
                                }
                            }

                            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                                CoroutineDelay.outcomeListener?.onError(
                                    resp.errCode,
                                    PayManager.context.getString(R.string.pay_sdk_login_cancel)
                                )
                                // Both listeners are told and cleared. outcomeListener gets a
                                // localized message and payListener gets a fixed English text.
                                CoroutineDelay.outcomeListener = null
                                CoroutineDelay.payListener?.onError(
                                    resp.errCode,
                                    "cancel"
                                )
                                CoroutineDelay.payListener = null
                            }

                            else -> {
                                CoroutineDelay.outcomeListener?.onError(
                                    resp.errCode,
                                    PayManager.context.getString(R.string.pay_sdk_login_fail)
                                )
                                CoroutineDelay.outcomeListener = null
                                CoroutineDelay.payListener?.onError(
                                    resp.errCode,
                                    "wechat error"
                                )
                                CoroutineDelay.payListener = null
                            }
                        }
                    }
                }

                ConstantsAPI.COMMAND_PAY_BY_WX -> {
                    // tryEmit does not suspend: if the flow cannot take the value without
                    // suspending, it returns false and the result is dropped. The codes are 0 for
                    // success, -2 for cancel and -1 for anything else. For example, errCode -5
                    // tracks pay_wx_fail_-5 and emits -1.
                    PayFlowManager.payResultFlow?.tryEmit(
                        when (resp.errCode) {
                            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                                Analytics.track("pay_wx_cancel")
                                -2
                            }

                            BaseResp.ErrCode.ERR_OK -> {
                                Analytics.track("pay_wx_suc")
                                0
                            }

                            else -> {
                                Analytics.track("pay_wx_fail_${resp.errCode}")
                                -1
                            }
                        }
                    )
                }
            }
        }
        // Reached for every call, including a null response and unhandled types, so the activity
        // never stays open after a callback.
        finish()
    }
}
