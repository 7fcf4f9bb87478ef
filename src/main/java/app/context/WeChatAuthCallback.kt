/*
 * Adapts a PayListener to three lambdas, logging each event when debug flags are on before
 * forwarding it.
 */
package app.context

import app.ui4.DebugFlags
import app.log.AppLog
import pay.PayListener

internal class WeChatAuthCallback(
    val onStart: () -> Unit,
    val onSuccess: (String) -> Unit,
    val onError: (Int, String) -> Unit
) : PayListener {

    override fun onError(errorCode: Int, message: String) {
        if (DebugFlags.isEnabled()) {
            AppLog.d("[MemberHelper] getWeChatAuthCode onError, code: $errorCode message: $message")
        }
        onError.invoke(errorCode, message)
    }

    /**
     * The code passed to onWarning is treated as the auth code and forwarded to onSuccess.
     */
    override fun onWarning(code: String) {
        if (DebugFlags.isEnabled()) {
            AppLog.d("[MemberHelper] getWeChatAuthCode onSuccess, code: $code")
        }
        onSuccess.invoke(code)
    }


    /**
     * Called by the helper just before the auth request is sent.
     */
    fun notifyStart() {
        if (DebugFlags.isEnabled()) {
            AppLog.d("[MemberHelper] getWeChatAuthCode onStart")
        }
        onStart()
    }
}
