/*
 * On any broadcast, registers appId with the WeChatHolder API, which must be assigned beforehand.
 */
package app.debug

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WxAppRegisterReceiver : BroadcastReceiver() {
    private val appId = "YOUR_WECHAT_APP_ID"
    override fun onReceive(context: Context, intent: Intent) {
        WeChatHolder.mWxApi.registerApp(appId)
    }
}
