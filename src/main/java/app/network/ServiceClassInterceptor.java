package app.network;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ServiceClassInterceptor implements Interceptor {

    public final Class serviceClass;

    public ServiceClassInterceptor(Class cls) {
        serviceClass = cls;
    }

    @Override
    public final Response intercept(Chain chain) {
        // Rewrites the request URL from Dialog2. Any failure becomes a synthetic 504 response
        // rather than an exception.
        return ServiceRegistry.proceedWithUrlOrError(chain, new Dialog2(serviceClass));
    }
}
