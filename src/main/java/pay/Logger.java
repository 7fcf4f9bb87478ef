/*
 * Debug logging under the tag "PaySdk" that is off by default; setting the static enabled flag
 * turns output on.
 */
package pay;

import android.util.Log;

import java.text.SimpleDateFormat;

public final class Logger {
    public static boolean enabled;
    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
    }
    public static void log(String message) {
        if (enabled) {
            Log.d("PaySdk", message);
        }
    }
}
