package app.ui

import java.net.Proxy
import okhttp3.OkHttpClient

object MediaCacheHolder {
    /**
     * The cache is built on the first read of cache.value, not when this object loads.
     */
    @JvmField
    val cache: Lazy<Any> = lazy(MediaCacheFactory)

    init {
        // Builds a client that bypasses any system proxy; the result is not kept.
        OkHttpClient().newBuilder().proxy(Proxy.NO_PROXY).build()
    }
}
