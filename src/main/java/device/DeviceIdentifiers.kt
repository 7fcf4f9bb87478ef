/*
 * Reads ANDROID_ID lazily and remembers it in androidId.
 */
package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Device identifiers of this process, looked up once and cached (null = not looked up yet).
 */
object DeviceIdentifiers {
    @Volatile
    var androidId: String? = null

    /** The Settings.Secure ANDROID_ID; "" when it can't be read. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String {
        // Returns the stored value. A failed read stores "", so a failure is also remembered and
        // never retried.
        androidId?.let { return it }
        val id = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (e: Exception) {
            ""
        }
        // Concurrent first calls may both read Settings. Because the field is volatile, the stored
        // value is visible to other threads.
        androidId = id
        return id
    }
}
