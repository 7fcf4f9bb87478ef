/*
 * Replaces the User-Agent header on every request with the value from the shared HttpEnvironment,
 * creating that environment first if no client has done so yet.
 */
package app.network;

import java.io.IOException;

import app.filecache.HttpEnvironment;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Removing the header first matters because addHeader appends, so an existing User-Agent
        // would otherwise be sent twice.
        Request.Builder builder = original.newBuilder()
                .removeHeader("User-Agent");
        if (HttpEnvironment.instance == null) {
            synchronized (HttpEnvironment.class) {
                if (HttpEnvironment.instance == null) {
                    HttpEnvironment.instance = new HttpEnvironment();
                }
            }
        }
        return chain.proceed(builder
                .addHeader("User-Agent", HttpEnvironment.instance.userAgent()).build());
    }
}
