package device

import android.content.Context
import pay.PayUtils

/**
 * Device id helpers of the report and pay request parameters; the class itself is the lock the
 * advertising-id fetch starts under (HeaderInterceptor).
 */
object AdIdProvider {

    /** Lower-case hex MD5 of [text] (PayUtils.md5). */
    @JvmStatic
    fun md5(text: String?): String = PayUtils.md5(text ?: "")

    /** The ANDROID_ID of this device ("" when it can't be read). */
    @JvmStatic
    fun getAnid(context: Context?): String =
        if (context == null) "" else DeviceIdentifiers.getAndroidId(context)
}
