/*
 * A Runnable that fills the device identifier caches once and logs what it found.
 */
package device

import android.content.Context
import android.util.Log
import app.util2.LogFormatter

/**
 * Looks up and caches the device identifiers ([DeviceIdentifiers], [MacAddressCache]) on
 * [DeviceExecutors.executor], logging what it found through [formatter].
 */
class DeviceIdTask(
    private val context: Context,
    private val formatter: LogFormatter
) : Runnable {
    override fun run() {
        val androidId = DeviceIdentifiers.getAndroidId(context)
        // The MAC is looked up only when not yet cached. The interface lookup is tried first and
        // the wlan0 file second; if both fail the cache stays null, so a later run tries again.
        if (MacAddressCache.cached == null) {
            MacAddressCache.cached = MacAddressCache.fromInterfaces() ?: MacAddressCache.fromWlanFile()
        }
        Log.d("DeviceIdTask", formatter.format("[DeviceIdTask", "] ", "androidId=$androidId mac=${MacAddressCache.cached}"))
    }
}
