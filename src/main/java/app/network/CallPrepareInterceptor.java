/*
 * An application interceptor that runs the service config's onRequest hook and then passes the
 * request on unchanged; the config is looked up in ServiceRegistry by service class on every
 * request.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CallPrepareInterceptor implements Interceptor {

    public final Class serviceClass;

    public CallPrepareInterceptor(Class cls) {
        serviceClass = cls;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ServiceRegistry.getConfig(serviceClass).onRequest();
        return chain.proceed(request);
    }
}
