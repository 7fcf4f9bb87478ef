/*
 * When called, builds the Retrofit implementation of one service interface. It assembles an
 * OkHttpClient whose timeouts, extra interceptor, dispatcher and base URL come from the service's
 * ClientConfig in ServiceRegistry, then has Retrofit create a Gson-backed proxy for the class.
 * ServiceRegistry.getOrCreateService runs it under its lock and caches the result, after
 * registering the config it reads.
 */
package app.network;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.filecache.HttpEnvironment;
import config.DebugConfig;
import net.api.ClientConfig;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ServiceCallable implements Callable {

    public final Class serviceClass;

    public ServiceCallable(Class cls) {
        serviceClass = cls;
    }

    @Override
    public final Object call() {
        Class cls = serviceClass;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added: this URL rewrite, then the
        // config's interceptor, debug logging, the onRequest hook, the fallback URL rewrite and
        // last the User-Agent header.
        builder.addInterceptor(new ServiceClassInterceptor(cls));
        Map<String, Object> map = ServiceRegistry.getConfig(cls).timeouts();
        long connectTimeout = 30;
        long readTimeout = 30;
        long writeTimeout = 30;
        // Only Long values count, read as seconds. For example, {connectTimeout=10L,
        // readTimeout=60} gives a 10-second connect timeout, while read stays at 30 because 60
        // boxes to an Integer; a null map keeps all three at 30.
        if (map != null) {
            Object connect = map.get("connectTimeout");
            Object read = map.get("readTimeout");
            Object write = map.get("writeTimeout");
            if (connect instanceof Long) {
                connectTimeout = (Long) connect;
            }
            if (read instanceof Long) {
                readTimeout = (Long) read;
            }
            if (write instanceof Long) {
                writeTimeout = (Long) write;
            }
        }
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(connectTimeout, timeUnit);
        builder.readTimeout(readTimeout, timeUnit);
        builder.writeTimeout(writeTimeout, timeUnit);
        // 共享线程池作为默认调度器
        if (HttpEnvironment.instance == null) {
            synchronized (HttpEnvironment.class) {
                if (HttpEnvironment.instance == null) {
                    HttpEnvironment.instance = new HttpEnvironment();
                }
            }
        }
        // Each client gets its own Dispatcher over the environment's shared executor, unless the
        // config supplies a dispatcher below.
        builder.dispatcher(new Dispatcher(HttpEnvironment.instance.executor));
        Interceptor interceptor = ServiceRegistry.getConfig(cls).interceptor();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        if (DebugConfig.enabled) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new UploadItem());
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        builder.addInterceptor(new CallPrepareInterceptor(cls));
        builder.addInterceptor(new FallbackInterceptor(cls));
        builder.addInterceptor(new UserAgentInterceptor());
        // Looked up by the class hash code, the same key that getConfig uses; a non-null config
        // dispatcher replaces the shared one.
        ClientConfig config = ServiceRegistry.clientConfigs.get(cls.hashCode());
        if (config != null) {
            if (config.dispatcher() != null) {
                builder.dispatcher(config.dispatcher());
            }
        }
        Retrofit.Builder clientBuilder = new Retrofit.Builder();
        OkHttpClient build = builder.build();
        if (build == null) {
            throw new NullPointerException("client == null");
        } else {
            clientBuilder.client(build);
            clientBuilder.baseUrl(ServiceRegistry.getConfig(cls).baseUrl());
            Gson gson = new Gson();
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            clientBuilder.addConverterFactory(converterFactory);
            return clientBuilder.build().create(cls);
        }
    }
}
