/*
 * Runs startup work when loading is reported: only onIbuLoaded acts, and onInitLoaded does
 * nothing.
 */
package app.core

import app.context.WeChatAuthHelper
import app.sdk.SdkManager
import app.handler.MainHandler
import kotlinx.coroutines.launch
import report.LoadCallback

internal class StartupTask : LoadCallback {

    override fun onIbuLoaded() {
        // launch returns at once, so the SDK setup below does not wait for the VIP refresh.
        MainHandler.mainScope().launch {
            WeChatAuthHelper.refreshVipStatus()
        }
        val config = WeChatAuthHelper.configBean
        if (config.isEnabled()) {
            SdkManager.init(WeChatAuthHelper.context, config.appId, config.channel)
        }
    }

    override fun onInitLoaded() {
    }
}
