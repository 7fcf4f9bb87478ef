/*
 * Maps an interceptor chain to the URL its request should use: apply reads the chain's current
 * request and returns that URL, so whatever earlier interceptors set is what goes out.
 */
package app.network;

import func.Mapper;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * URL mapper run last (after the config's interceptor and the logger). A service has only the one
 * base URL from ClientConfig.serverBaseUrl(), so there is no other host to fall back to: the
 * request URL is kept as it is.
 */
public final class FallbackUrlProvider implements Mapper<Interceptor.Chain, HttpUrl> {

    public final Class serviceClass;

    public FallbackUrlProvider(Class cls) {
        serviceClass = cls;
    }

    @Override
    public HttpUrl apply(Interceptor.Chain chain) {
        return chain.request().url();
    }
}
