/*
 * Static holders for telephony identifiers, plus the permission check to make before reading them.
 */
package device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Telephony identifiers cached for the process; null = not looked up yet, "" = unavailable.
 */
public final class DeviceIds {
    public static String deviceId;
    public static String imei;

    /** True when the app holds READ_PHONE_STATE. */
    public static boolean canReadDeviceIds(Context context) {
        // Checks only READ_PHONE_STATE and leaves the cached fields untouched.
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
