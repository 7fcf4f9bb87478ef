/*
 * Upload config that keeps the shared base URL and replaces only the timeouts, setting all three
 * to 60 seconds.
 */
package net.api;

import java.util.HashMap;
import java.util.Map;

import app.network.BaseClientConfig;

/**
 * Service config for picture uploads (PicUploadService): the app-wide base URL with longer
 * timeouts than the 30-second default, since uploads carry whole images.
 */
public class TimeoutApiConfig extends BaseClientConfig {

    public static final long UPLOAD_TIMEOUT_SECONDS = 60L;

    @Override
    public Map timeouts() {
        // A new map is built on every call, so callers can change it without affecting later
        // calls; the values are boxed Longs in seconds.
        Map<String, Object> map = new HashMap<>();
        map.put("connectTimeout", UPLOAD_TIMEOUT_SECONDS);
        map.put("readTimeout", UPLOAD_TIMEOUT_SECONDS);
        map.put("writeTimeout", UPLOAD_TIMEOUT_SECONDS);
        return map;
    }
}
