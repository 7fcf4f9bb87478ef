/*
 * Finds the wlan0 MAC address in two ways and offers a shared cache. Both lookups catch every
 * exception and return null instead.
 */
package device

import java.io.File
import java.net.NetworkInterface
import java.util.Locale

/**
 * The device MAC address, cached once found ([cached]), with the two lookups App tries on
 * Android 7 and later.
 */
object MacAddressCache {
    @Volatile
    var cached: String? = null

    /** The hardware address of wlan0 from the network interfaces, "AA:BB:..."; null when absent. */
    @JvmStatic
    fun fromInterfaces(): String? {
        return try {
            // getNetworkInterfaces returns null when the device has no interfaces, and that case
            // is treated as absent.
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return null
            for (nif in interfaces.toList()) {
                if (!nif.name.equals("wlan0", ignoreCase = true)) continue
                // Only the first interface named wlan0 counts. A null or empty address ends the
                // search rather than checking further interfaces.
                val bytes = nif.hardwareAddress ?: return null
                if (bytes.isEmpty()) return null
                // Each byte prints as two upper-case hex digits, so the bytes 0x0a and 0xff give
                // 0A:FF.
                return bytes.joinToString(":") { String.format(Locale.US, "%02X", it) }
            }
            null
        } catch (e: Exception) {
            null
        }
    }

    /** The first line of /sys/class/net/wlan0/address, upper-cased; null when unreadable. */
    @JvmStatic
    fun fromWlanFile(): String? {
        return try {
            val file = File("/sys/class/net/wlan0/address")
            if (!file.canRead()) return null
            // An empty file, or a blank first line, gives null.
            file.readLines().firstOrNull()?.trim()?.uppercase(Locale.US)?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }
}
