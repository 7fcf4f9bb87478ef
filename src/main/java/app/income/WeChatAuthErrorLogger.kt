/*
 * Handles WeChat auth errors by logging only the message, and only in debug builds, ignoring the
 * error code.
 */
package app.income

import app.log.AppLog
import app.ui4.DebugFlags

object WeChatAuthErrorLogger : (Int, String) -> Unit {
    override fun invoke(errCode: Int, msg: String) {
        if (DebugFlags.isDebug()) {
            AppLog.tag("IncomeViewModel")
            AppLog.d("[${Thread.currentThread().name}] getWeChatAuthCode error, msg:$msg")
        }
    }
}
