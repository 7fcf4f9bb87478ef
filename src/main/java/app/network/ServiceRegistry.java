/*
 * Caches one Retrofit service instance per service class, together with the ClientConfig that
 * shapes its client. Both are keyed by the class hash code and guarded by a single lock.
 * getOrCreateService registers the config first and then builds the instance through
 * ServiceCallable, which reads that config back through getConfig. proceedWithUrlOrError is the
 * shared body of the URL-rewriting interceptors.
 */
package app.network;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

import func.Mapper;
import net.api.ClientConfig;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.internal.Util;

/**
 * 服务注册表
 * 服务->实例
 */
public final class ServiceRegistry {

    public static final Object lock;
    public static final HashMap<Integer, HashMap<Class<?>, Object>> serviceInstances = new HashMap<>();
    //服务类哈希码 -> 配置实例
    public static final HashMap<Integer, ClientConfig> clientConfigs = new HashMap<>();

    static {
        lock = new Object();
    }

    /**
     * The first config class registered for a service wins: later calls that pass a different
     * config class for that service get the cached config and instance.
     */
    public static <T> T getOrCreateService(Class<T> serviceClass, Class<? extends ClientConfig> clientConfigClass) {
        synchronized (lock) {
            int serviceClassHashCode = serviceClass.hashCode();
            if (null == clientConfigs.get(serviceClassHashCode)) {
                // newInstance needs an accessible no-argument constructor; if it throws,
                // putIfAbsent prints the error and stores nothing.
                putIfAbsent(clientConfigs, serviceClassHashCode, () -> clientConfigClass.newInstance());
            }
            if (null == serviceInstances.get(serviceClassHashCode)) {
                putIfAbsent(serviceInstances, serviceClassHashCode, HashMap::new);
            }
            HashMap<Class<?>, Object> serviceMap = serviceInstances.get(serviceClassHashCode);
            if (null == serviceMap.get(serviceClass)) {
                // ServiceCallable is a Callable, so putIfAbsent runs it here and stores the built
                // service, not the callable.
                putIfAbsent(serviceMap, serviceClass, new ServiceCallable(serviceClass));
            }
            return (T) serviceMap.get(serviceClass);
        }
    }

    /** Same as {@link #getOrCreateService}; most callers use this name. */
    public static <T> T getService(Class<T> serviceClass, Class<? extends ClientConfig> clientConfigClass) {
        return getOrCreateService(serviceClass, clientConfigClass);
    }

    public static ClientConfig getConfig(Class<?> serviceClass) {
        synchronized (lock) {
            return clientConfigs.get(serviceClass.hashCode());
        }
    }

    public static Response proceedWithUrlOrError(Interceptor.Chain chain, Mapper<Interceptor.Chain, HttpUrl> interceptor) {
        try {
            HttpUrl url = interceptor.apply(chain);
            return chain.proceed(chain.request().newBuilder().url(url).build());
        } catch (Throwable e) {
            e.printStackTrace();
            String msg = e.getMessage();
            if (TextUtils.isEmpty(msg)) {
                msg = "unknown network error";
            }
            return new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(504)
                    .message(msg)
                    .body(Util.EMPTY_RESPONSE)
                    .build();
        }
    }

    /**
     * Any exception from the callable is printed and swallowed, leaving the key absent so that a
     * later call tries again.
     */
    public static <K, V> void putIfAbsent(HashMap<K, V> map, K key, Callable<V> callable) {
        if (null == map.get(key)) {
            try {
                map.put(key, callable.call());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
