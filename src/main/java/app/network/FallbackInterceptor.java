/*
 * An interceptor that rewrites each request's URL using FallbackUrlProvider for its service class;
 * ServiceRegistry.proceedWithUrlOrError turns any failure into a 504 response.
 */
package app.network;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class FallbackInterceptor implements Interceptor {

    public final Class serviceClass;

    public FallbackInterceptor(Class cls) {
        serviceClass = cls;
    }

    @Override
    public final Response intercept(Chain chain) {
        return ServiceRegistry.proceedWithUrlOrError(chain, new FallbackUrlProvider(serviceClass));
    }
}
