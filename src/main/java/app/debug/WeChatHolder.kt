package app.debug

import com.tencent.mm.opensdk.openapi.IWXAPI

object WeChatHolder {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mWxApi: IWXAPI

    /** The registered WeChat API ([mWxApi]). */
    val api: IWXAPI get() = mWxApi
}
