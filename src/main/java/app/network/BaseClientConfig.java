/*
 * Base for per-service client settings: every service gets the shared server base URL, a request
 * hook that does nothing, and null for interceptor, timeouts and extra params, so subclasses
 * override only what differs. buildCommonParams and getCountryCode are static helpers that work
 * without an instance.
 */
package app.network;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.core.AppPreferences;
import net.api.ClientConfig;
import okhttp3.Interceptor;
import okhttp3.Request;

public abstract class BaseClientConfig implements ClientConfig {

    /**
     * Builds a new map on each call, so ts is the time of that call and userId is read from
     * AppPreferences at that moment.
     */
    public static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> m = new HashMap<>();
        // Locale.ROOT keeps the lowercasing the same whatever the device language is.
        m.put("cc", getCountryCode().toLowerCase(Locale.ROOT));
        m.put("pkg", "com.mkxzg.portrait.gallery");
        m.put("ts", String.valueOf(System.currentTimeMillis()));
        m.put("userId", String.valueOf(AppPreferences.INSTANCE.getUserInfo().getBizId()));
        m.put("deviceType", "ANDROID");
        return m;
    }

    public static String getCountryCode() {
        String str = Locale.getDefault().getCountry();
        // A locale with an empty country falls back to "CN".
        return TextUtils.isEmpty(str) ? "CN" : str;
    }

    /** Same as {@link #getCountryCode()}; some callers use this name. */
    public static String getLocale() {
        return getCountryCode();
    }

    /**
     * Every service's base URL comes from the one app-wide setting (see ClientConfig.serverBaseUrl).
     */
    @Override
    public String baseUrl() {
        return ClientConfig.serverBaseUrl();
    }

    /**
     * Final, so subclasses cannot add a per-request hook; CallPrepareInterceptor calls this before
     * every request.
     */
    @Override
    public final void onRequest() {

    }

    @Override
    public Interceptor interceptor() {
        // Null means ServiceCallable adds no extra interceptor.
        return null;
    }

    @Override
    public Map timeouts() {
        // Null makes ServiceCallable keep its 30-second defaults.
        return null;
    }

    @Override
    public Map extraParams(Request request) {
        return null;
    }
}
