/*
 * Holds the process device id and the rules for making one. generateId reads ANDROID_ID and falls
 * back to a random UUID when isInvalid rejects it. cachedId is plain storage that nothing in this
 * object sets.
 */
package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * The device id AppContextHolder.getDeviceId keeps for the process (it locks on this class while
 * reading and writing it).
 */
object DeviceIdCache {
    @JvmStatic
    var cachedId: String? = null

    /** Android's known fixed ANDROID_ID of some early devices, shared by many of them. */
    private const val BROKEN_ANDROID_ID = "9774d56d682e549c"

    /** True for an id that can't identify the device: empty, all zeros or the shared broken id. */
    @JvmStatic
    fun isInvalid(id: String?): Boolean {
        // Null, empty and whitespace-only ids are rejected first.
        if (id.isNullOrBlank()) return true
        // Catches placeholder ids made only of zeros and dashes, such as 0000 or 0000-0000.
        if (id.all { it == '0' || it == '-' }) return true
        return id.equals(BROKEN_ANDROID_ID, ignoreCase = true)
    }

    /** A new id: ANDROID_ID when it is usable, else a random UUID (hex, no dashes). */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun generateId(context: Context): String {
        val androidId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            null
        }
        // The UUID fallback is 32 hex digits and differs on every call, so callers must store it
        // to keep a stable id.
        return if (!isInvalid(androidId)) androidId!! else UUID.randomUUID().toString().replace("-", "")
    }
}
