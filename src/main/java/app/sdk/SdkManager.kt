/*
 * Holds the process-wide WeChat API handle and start channel; init sets both once, and nothing
 * outside this object can set them.
 */
package app.sdk

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Third-party SDK set-up that StartupTask runs once the ibu switch is loaded and on: registers the
 * app's WeChat id with the WeChat SDK and keeps the channel it was started for.
 */
object SdkManager {
    var channel: String? = null
        private set
    var wxApi: IWXAPI? = null
        private set

    @Synchronized
    fun init(context: Context, appId: String, channel: String) {
        // Later calls return at once, so the first appId and channel stay; the lock stops two
        // threads from registering twice.
        if (wxApi != null) return
        this.channel = channel
        wxApi = WXAPIFactory.createWXAPI(context.applicationContext, appId, true).apply { registerApp(appId) }
    }
}
