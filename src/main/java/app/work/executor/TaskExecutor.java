/*
 * Supplies a main-thread executor, through which trackers deliver state changes, and a background
 * executor.
 */
package app.work.executor;

import java.util.concurrent.Executor;

/** Where the constraint trackers run: main-thread delivery and one background executor. */
public interface TaskExecutor {
    Executor getMainThreadExecutor();

    Executor getBackgroundExecutor();
}
