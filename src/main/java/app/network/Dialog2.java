/*
 * OkHttp URL mapper that looks up the service's ClientConfig on every call and merges its extra
 * query parameters into the request URL without replacing any parameter already present.
 */
package app.network;

import java.util.Map;

import func.Mapper;
import net.api.ClientConfig;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * URL mapper run first for every call of a service: adds the extra query parameters that the
 * service's ClientConfig gives for the request (none when extraParams returns null).
 */
public final class Dialog2 implements Mapper<Interceptor.Chain, HttpUrl> {

    public final Class serviceClass;

    public Dialog2(Class cls) {
        serviceClass = cls;
    }

    @Override
    public HttpUrl apply(Interceptor.Chain chain) {
        Request request = chain.request();
        HttpUrl url = request.url();
        ClientConfig config = ServiceRegistry.getConfig(serviceClass);
        Map params = config.extraParams(request);
        // With nothing to add, the request's own URL comes back as it was.
        if (params == null || params.isEmpty()) {
            return url;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            // Entries with a null key or a null value are skipped.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            String key = String.valueOf(entry.getKey());
            // The URL's own value wins: ?page=2 with params page=1 and lang=en gives
            // ?page=2&lang=en.
            if (url.queryParameter(key) == null) {
                builder.addQueryParameter(key, String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }
}
