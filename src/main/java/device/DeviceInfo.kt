package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** Device identity used by the pay SDK. */
object DeviceInfo {
    /** The ANDROID_ID of this device and user, or "" when the system has none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
