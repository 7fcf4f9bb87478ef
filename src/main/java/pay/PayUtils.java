/*
 * Static helpers: an MD5 hex digest used for request signing, a device manufacturer check and a
 * reader for the manifest build channel, plus the process-wide version code cache.
 */
package pay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PayUtils {
    public static String versionCode;
    public static String fallbackValue;
    public static String md5(String text) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // OR-ing with 0xffffff00 forces eight hex digits, so the last two are always a
                // zero-padded byte, e.g. byte 0x0a gives "ffffff0a" and then "0a".
                sb.append(Integer.toHexString(b & 0xff | 0xffffff00).substring(6));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
    public static boolean isHuawei() {
        String manufacturer;
        try {
            manufacturer = Build.MANUFACTURER;
        } catch (Exception e) {
            manufacturer = "";
        }
        return "huawei".equalsIgnoreCase(manufacturer);
    }
    public static String readChannel(Context context) {
        try {
            // A missing key or meta-data block, or any lookup error, yields an empty string.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("app.build.channel", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
