/*
 * Passes an intent and event handler to the shared WeChat API, returning Unit whatever it reports.
 */
package app.context

import android.content.Intent
import app.debug.WeChatHolder
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

val WxIntentHandler = { intent: Intent?, handler: IWXAPIEventHandler ->
    val wxAPI = WeChatHolder.api
    wxAPI.handleIntent(intent, handler)
    Unit
}
