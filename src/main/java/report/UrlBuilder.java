/*
 * Builds a GET URL by appending query parameters for the screen, hardware, hashed identifiers, app
 * version, install source, network and environment flags such as root, VPN, ADB and accessibility
 * services. Several lookups are cached in static fields here and in DeviceIds, so later calls skip
 * them. Settings come from ReportSdk.config, and optional campaign fields come from the InitConfig
 * stored through ReportPrefs.
 */
package report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import device.AdIdProvider;
import device.DeviceIds;

public final class UrlBuilder {
    /**
     * Sent as they stand; null or empty becomes an empty parameter. buildUrl fills channel itself
     * while it is empty.
     */
    public static String oaid = "";
    public static String channel = "";
    public static String mac = "";
    /**
     * Null until the first buildUrl call checks the OS brand, then fixed at true or false.
     */
    public static Boolean isHarmonyOs = null;

    public static String buildUrl(Context context, String baseUrl) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        if (baseUrl.contains("?")) {
            urlBuilder.append("&");
        } else {
            urlBuilder.append("?");
        }
        // HashMap iteration order is unspecified, so parameter order in the URL does not follow
        // the order of the put calls.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        hashMap.put("w", displayMetrics.widthPixels);
        hashMap.put("h", displayMetrics.heightPixels);
        hashMap.put("model", Build.MODEL);
        hashMap.put("manu", Build.MANUFACTURER);
        hashMap.put("brand", Build.BRAND);
        hashMap.put("sysv", Build.VERSION.SDK_INT);
        String deviceId = DeviceIds.deviceId;
        // Null means not yet looked up. A failed or disallowed lookup stores an empty string, so
        // the telephony call is not repeated on later calls.
        if (deviceId == null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null && DeviceIds.canReadDeviceIds(context)) {
                    DeviceIds.deviceId = telephonyManager.getDeviceId();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (DeviceIds.deviceId == null) {
                DeviceIds.deviceId = "";
            }
            deviceId = DeviceIds.deviceId;
        }
        String imei = DeviceIds.imei;
        if (imei == null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null && DeviceIds.canReadDeviceIds(context)) {
                    // On Android 8.0 and later getImei is called by reflection, with getDeviceId
                    // used when that throws or returns empty; older releases use getDeviceId
                    // directly.
                    if (Build.VERSION.SDK_INT >= 26) {
                        try {
                            Method method = telephonyManager.getClass().getMethod("getImei");
                            method.setAccessible(true);
                            DeviceIds.imei = (String) method.invoke(telephonyManager);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        if (TextUtils.isEmpty(DeviceIds.imei)) {
                            DeviceIds.imei = telephonyManager.getDeviceId();
                        }
                    } else {
                        DeviceIds.imei = telephonyManager.getDeviceId();
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (DeviceIds.imei == null) {
                DeviceIds.imei = "";
            }
            imei = DeviceIds.imei;
        }
        if (ReportSdk.config.debug) {
            Log.e("FunReportSdk", "getRequestParams imei = " + deviceId);
            Log.e("FunReportSdk", "getRequestParams imeiNew = " + imei);
        }
        // Identifiers are sent only as MD5 hashes; an empty identifier is sent as an empty string,
        // not hashed.
        hashMap.put("immd5", TextUtils.isEmpty(deviceId) ? "" : AdIdProvider.md5(deviceId));
        hashMap.put("imnewmd5", TextUtils.isEmpty(imei) ? "" : AdIdProvider.md5(imei));
        hashMap.put("local", Locale.getDefault().getCountry());
        String networkOperator;
        // Falls back to an empty string when the service is missing or the call throws.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                networkOperator = "";
            } else {
                networkOperator = telephonyManager.getNetworkOperator();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            networkOperator = "";
        }
        hashMap.put("opcode", networkOperator);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Sends 0 without a telephony service or permission to read device IDs; Android 7.0 and
        // later report the data network type, older releases the general network type.
        hashMap.put("net", telephonyManager != null && DeviceIds.canReadDeviceIds(context) ? (Build.VERSION.SDK_INT >= 24 ? telephonyManager.getDataNetworkType() : telephonyManager.getNetworkType()) : 0);
        hashMap.put("sdkna", "3.3.9");
        String versionCode;
        try {
            // Both version lookups fall back to an empty string on any failure.
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            versionCode = "";
        }
        hashMap.put("appv", versionCode);
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            versionName = "";
        }
        hashMap.put("appvn", versionName);
        hashMap.put("anid", AdIdProvider.getAnid(context));
        hashMap.put("app", context.getPackageName());
        hashMap.put("oaid", TextUtils.isEmpty(oaid) ? "" : oaid);
        hashMap.put("mac", TextUtils.isEmpty(mac) ? "" : mac);
        hashMap.put("tk", ReportSdk.config.token);
        hashMap.put("plat", "android");
        // Resolved from the "app.build.channel" manifest meta-data (128 is
        // PackageManager.GET_META_DATA) and cached in the static field. Missing meta-data or a
        // failed lookup gives "unknown".
        if (TextUtils.isEmpty(channel)) {
            String channelName = "unknown";
            try {
                PackageManager packageManager = ReportSdk.config.context.getPackageManager();
                BaseBundle metaData = packageManager.getApplicationInfo(ReportSdk.config.context.getPackageName(), 128).metaData;
                if (metaData != null) {
                    String buildChannel = metaData.getString("app.build.channel", "unknown");
                    Log.e("FunReportSdk", "appBuildChannel = " + buildChannel);
                    channelName = buildChannel;
                }
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                nameNotFoundException.printStackTrace();
            }
            channel = channelName;
        }
        hashMap.put("channel", channel);
        // Stays 0 if the package lookup fails.
        long lng = 0L;
        try {
            Context context2 = ReportSdk.config.context;
            PackageManager packageManager = context2.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context2.getPackageName(), 0);
            if (ReportSdk.config.debug) {
                Log.e("FunReportSdk", "getFirstInstallTime firstInstallTime = " + packageInfo.firstInstallTime);
            }
            lng = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }
        hashMap.put("fis", lng);
        PackageManager packageManager = ReportSdk.config.context.getPackageManager();
        String installerPackageName = packageManager.getInstallerPackageName(ReportSdk.config.context.getPackageName());
        hashMap.put("installer", TextUtils.isEmpty(installerPackageName) ? "" : installerPackageName);
        hashMap.put("ts", System.currentTimeMillis());
        // Any failure, including the vendor class being absent, records false, so detection is not
        // retried.
        if (UrlBuilder.isHarmonyOs == null) {
            try {
                Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
                Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
                UrlBuilder.isHarmonyOs = osBrand != null && "Harmony".equalsIgnoreCase(osBrand.toString());
            } catch (Throwable throwable) {
                UrlBuilder.isHarmonyOs = false;
            }
        }
        // Only Harmony devices get harmony_os_vc, left empty when the property is missing or
        // unreadable.
        if (UrlBuilder.isHarmonyOs.booleanValue()) {
            String harmonyVersion = "";
            try {
                Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
                Method getMethod = propertiesClass.getDeclaredMethod("get", String.class);
                String version = (String) getMethod.invoke(propertiesClass, "hw_sc.build.platform.version");
                if (!TextUtils.isEmpty(version)) {
                    harmonyVersion = version;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            hashMap.put("harmony_os_vc", harmonyVersion);
        }
        InitConfig initConfig = ReportPrefs.getInitConfig();
        // With no stored InitConfig these keys are omitted; empty fields are sent as empty
        // strings, and cid goes out under both "cid" and "ad_cid".
        if (initConfig != null) {
            hashMap.put("cid", TextUtils.isEmpty(initConfig.cid) ? "" : initConfig.cid);
            hashMap.put("ad_cpid", TextUtils.isEmpty(initConfig.cpid) ? "" : initConfig.cpid);
            hashMap.put("ad_aid", TextUtils.isEmpty(initConfig.aid) ? "" : initConfig.aid);
            hashMap.put("ad_cid", TextUtils.isEmpty(initConfig.cid) ? "" : initConfig.cid);
        }
        String accessToken = null;
        if (!TextUtils.isEmpty(accessToken)) {
            hashMap.put("accessToken", accessToken);
        }
        // ro.secure == 0 marks an insecure build, treated as rooted
        String secureProperty = SdkUtils.getSystemProperty("ro.secure");
        // Also true when any listed su path exists; a null property just fails the first test.
        hashMap.put("root", "0".equals(secureProperty) || SdkUtils.isDeviceRooted());
        hashMap.put("vpn", NetworkUtils.hasVpnTransport(ReportSdk.config.context));
        hashMap.put("vpn2", NetworkUtils.isVpnInterfaceUp());
        // Any nonzero setting counts as enabled, and an absent setting reads as 0.
        hashMap.put("adb", Settings.Secure.getInt(ReportSdk.config.context.getContentResolver(), "adb_enabled", 0) != 0);
        hashMap.put("a11y", !AccessibilityServices.getEnabledServices(ReportSdk.config.context).isEmpty());
        // Only String values are URL-encoded; numbers and booleans are appended in their string
        // form, e.g. w=1080 or root=false.
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            urlBuilder.append(entry.getKey()).append("=");
            Object value = entry.getValue();
            if (value instanceof String) {
                value = Uri.encode((String) value);
            }
            urlBuilder.append(value).append("&");
        }
        // Drops the "&" left after the last pair; the map is never empty, so the final character
        // is always that "&".
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        return urlBuilder.toString();
    }
}
