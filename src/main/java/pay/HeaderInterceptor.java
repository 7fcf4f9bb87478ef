/*
 * Adds device, app and session details as query parameters to every outgoing request, plus an MD5
 * signature. The constructor gathers values that do not change per request: the version code
 * (cached process-wide in PayUtils), version name and build channel, and it starts a background
 * fetch whose callback later fills oaid. Each intercept call reads screen, locale, network and
 * token data fresh, except the network operator, which is kept once found. Requests sent before
 * the id fetch calls back carry an empty oaid.
 */
package pay;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import deviceid.AdIdCallback;
import deviceid.AdIdFetcher;
import device.AdIdProvider;
import deviceid.ThreadPools;

public final class HeaderInterceptor implements Interceptor {
    public final Context context;
    /**
     * Empty until the ad id callback runs; intercept sends whatever value it holds at the time of
     * each request.
     */
    public String oaid = "";
    public String channel = "";

    public final String versionCode;
    public final String versionName;
    public String networkOperator = "";
    public HeaderInterceptor() {
        this.context = PayManager.getContext();
        // The version code is looked up once per process and stored in PayUtils; a failed lookup
        // stores an empty string, which also stops later lookups because the field is no longer
        // null.
        if (PayUtils.versionCode == null && this.context != null) {
            try {
                PayUtils.versionCode = String.valueOf(this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode);
            } catch (Throwable e) {
                e.printStackTrace();
                PayUtils.versionCode = "";
            }
        }
        this.versionCode = PayUtils.versionCode;
        this.versionName = PayFlowManager.getAppVersionName2();
        this.channel = PayUtils.readChannel(this.context);
        AdIdCallback callback = new AdIdCallback() {
            @Override
            public final void onAdIdResult(String id) {
                HeaderInterceptor.this.oaid = id;
            }
        };
        synchronized (AdIdProvider.class) {
            if (this.context != null) {
                ThreadPools.executor.execute(new AdIdFetcher(this.context, callback));
            }
        }
    }
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder newBuilder = request.url().newBuilder();
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        String token = PayFlowManager.getToken();
        String versionNameValue = this.versionName;
        String packageName = this.context.getPackageName();
        String language = Locale.getDefault().getLanguage();
        // An empty language or country falls back to a fixed default, and the defaulted language
        // is the one fed into the signature below.
        if (TextUtils.isEmpty(language)) {
            language = "cn";
        }
        // One timestamp is taken per request and used both as ts and inside the signature, so the
        // two always agree.
        String timestamp = "" + System.currentTimeMillis();
        DisplayMetrics screenMetrics = this.context.getResources().getDisplayMetrics();
        newBuilder.addQueryParameter("w", "" + screenMetrics.widthPixels);
        newBuilder.addQueryParameter("h", "" + screenMetrics.heightPixels);
        newBuilder.addQueryParameter("model", Build.MODEL);
        newBuilder.addQueryParameter("vendor", Build.MANUFACTURER);
        newBuilder.addQueryParameter("brand", Build.BRAND);
        newBuilder.addQueryParameter("sdk", "" + Build.VERSION.SDK_INT);
        newBuilder.addQueryParameter("dpi", "" + displayMetrics.densityDpi);
        newBuilder.addQueryParameter("pkg", packageName);
        newBuilder.addQueryParameter("v", String.valueOf(this.versionCode));
        newBuilder.addQueryParameter("vn", versionNameValue);
        newBuilder.addQueryParameter("lang", language);
        newBuilder.addQueryParameter("os", "android");
        // The operator is looked up only while the cached value is empty; an empty result, from a
        // missing telephony service or a failure, means the lookup runs again on the next request.
        if (TextUtils.isEmpty(this.networkOperator)) {
            Context operatorContext = this.context;
            String operator = "";
            if (operatorContext != null) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) operatorContext.getSystemService("phone");
                    if (telephonyManager != null) {
                        operator = telephonyManager.getNetworkOperator();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            this.networkOperator = operator;
        }
        newBuilder.addQueryParameter("op", this.networkOperator);
        String country = Locale.getDefault().getCountry();
        if (TextUtils.isEmpty(country)) {
            country = "CN";
        }
        newBuilder.addQueryParameter("locale", country);
        StringBuilder sb = new StringBuilder();
        Context networkContext = this.context;
        // Network type stays 0 unless the phone-state permission is granted; a permission check
        // result of 0 means granted.
        int networkType = 0;
        TelephonyManager networkTelephony = (TelephonyManager) networkContext.getSystemService("phone");
        if (networkTelephony != null) {
            boolean hasPhoneState = true;
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    // On API 23 and above the runtime permission is checked by calling
                    // Context.checkSelfPermission through reflection; any failure there counts as
                    // not granted.
                    Class<?> cls = Class.forName("android.content.Context");
                    if (((Integer) cls.getMethod("checkSelfPermission", new Class[]{String.class}).invoke(networkContext, new Object[]{"android.permission.READ_PHONE_STATE"})).intValue() != 0) {
                        hasPhoneState = false;
                    }
                } catch (Throwable e) {
                    hasPhoneState = false;
                }
            } else if (networkContext.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", networkContext.getPackageName()) != 0) {
                hasPhoneState = false;
            }
            if (hasPhoneState) {
                // API 24 and above read the data network type; older versions use the general
                // network type.
                networkType = Build.VERSION.SDK_INT >= 24 ? networkTelephony.getDataNetworkType() : networkTelephony.getNetworkType();
            }
        }
        // Appending to the builder only turns the int into its string form, e.g. 0 becomes "0".
        newBuilder.addQueryParameter("ntt", sb.append(networkType).append("").toString());
        newBuilder.addQueryParameter("ts", timestamp);
        newBuilder.addQueryParameter("tk", token);
        // Request signature over token, package, version name, language, timestamp and the shared secret
        newBuilder.addQueryParameter("vc", PayUtils.md5(token + packageName + versionNameValue + language + timestamp
                + "YOUR_SIGNING_SECRET"));
        // anid is fetched from AdIdProvider on every request, while oaid and channel are the
        // values set at construction or by the callback.
        newBuilder.addQueryParameter("oaid", this.oaid);
        newBuilder.addQueryParameter("anid", AdIdProvider.getAnid(this.context));
        newBuilder.addQueryParameter("channel", this.channel);
        return chain.proceed(request.newBuilder().url(newBuilder.build()).build());
    }
}
