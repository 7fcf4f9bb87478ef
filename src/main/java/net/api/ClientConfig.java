/*
 * Settings contract each HTTP service config implements. serverBaseUrl gives the shared base URL:
 * the system property if it has non-blank text, otherwise the default, trimmed and ending in '/'.
 * The remaining methods are per-service hooks; only dispatcher has a default.
 */
package net.api;

import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Per-service HTTP settings read by app.network.ServiceRegistry / ServiceCallable: base URL,
 * optional interceptor, timeouts ("connectTimeout"/"readTimeout"/"writeTimeout" as Long seconds),
 * extra query parameters and an optional dispatcher.
 *
 * Every base URL of the app comes from {@link #serverBaseUrl()}: the Java system property
 * {@value #BASE_URL_PROPERTY} when it is set (tests and the launcher point it at a local
 * stand-in server), else {@link #DEFAULT_BASE_URL}.
 */
public interface ClientConfig {

    String BASE_URL_PROPERTY = "app.server.baseUrl";

    /** Used when the system property is not set. */
    String DEFAULT_BASE_URL = "http://localhost:8080/";

    /** The one setting every service's base URL is taken from; always ends with '/'. */
    static String serverBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        // A blank or whitespace-only property counts as unset.
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    String baseUrl();

    void onRequest();

    Interceptor interceptor();

    /**
     * Raw Map: keys are the timeout names and values are Long seconds, as the interface comment
     * describes.
     */
    Map timeouts();

    Map extraParams(Request request);

    default Dispatcher dispatcher() {
        // Null means no dispatcher of its own is supplied.
        return null;
    }
}
