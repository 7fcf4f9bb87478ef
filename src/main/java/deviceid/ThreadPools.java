/*
 * One shared cached pool that reuses idle threads and creates new ones on demand.
 */
package deviceid;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Background executor for device-id lookups. */
public final class ThreadPools {
    public static final Executor executor = Executors.newCachedThreadPool();

    private ThreadPools() {
    }
}
