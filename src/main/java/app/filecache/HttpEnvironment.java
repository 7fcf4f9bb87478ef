/*
 * Holds an unbounded thread pool and a User-Agent builder behind a volatile singleton field.
 */
package app.filecache;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide HTTP environment shared by the Retrofit clients: the thread pool that runs their
 * calls and the User-Agent they send. Created lazily by ServiceCallable / UserAgentInterceptor.
 */
public final class HttpEnvironment {
    /**
     * Because the field is volatile, a thread that reads it sees a fully built object; nothing in
     * this class creates it.
     */
    public static volatile HttpEnvironment instance;

    /**
     * With no core threads and a SynchronousQueue, each task gets an idle thread or a new one and
     * never waits in a queue; idle threads end after 60 s.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L,
            TimeUnit.SECONDS, new SynchronousQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "http-call");
                thread.setDaemon(true);
                return thread;
            });

    public String userAgent() {
        String agent = System.getProperty("http.agent");
        if (agent == null || agent.isEmpty()) {
            agent = "Dalvik (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return agent;
    }
}
