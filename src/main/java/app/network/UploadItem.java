/*
 * Writes each line the OkHttp logging interceptor hands it to Logcat at debug level, under the tag
 * HttpLog.
 */
package app.network;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/** Sink of the HTTP body logger that ServiceCallable adds when DebugConfig.enabled is set. */
public final class UploadItem implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d("HttpLog", message);
    }
}
