/*
 * Subclasses read the state and start or stop a system source. setState is the one path by which
 * readings reach listeners. The public lock guards the listener set and the current state. Change
 * notices go through the main-thread executor, carrying a snapshot of the listeners taken under
 * that lock.
 */
package app.work.trackers;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.work.Logger;
import app.work.executor.TaskExecutor;
import app.work.tracking.TrackerListener;

/**
 * Follows one device state (battery, storage, network) for its listeners: it tracks only while it
 * has listeners, and tells them of each change on the main thread.
 */
public abstract class ConstraintTracker<T> {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    /**
     * The application context, so a tracker that lives as long as the process holds no short-lived
     * context.
     */
    protected final Context appContext;
    protected final TaskExecutor taskExecutor;
    public final Object lock = new Object();
    /**
     * Insertion-ordered, so listeners are told in the order they joined. A listener added twice is
     * held once.
     */
    public final LinkedHashSet<TrackerListener<T>> listeners = new LinkedHashSet<>();
    /**
     * Null until a first state is set. setState also accepts null as a state.
     */
    @Nullable
    public T currentState;

    protected ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    /** The state read right now, used when the first listener arrives. */
    public abstract T getInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();

    /** Records a new state and, when it differs, tells every listener. */
    public void setState(T newState) {
        synchronized (lock) {
            // Equal states are dropped. == catches two nulls or the same object, and equals
            // catches equal values, such as true after true, or a NetworkState with the same four
            // flags.
            if (currentState == newState || (currentState != null && currentState.equals(newState))) {
                return;
            }
            currentState = newState;
            // The snapshot is taken under the lock, so listeners added or removed before the
            // posted task runs do not change who hears this value. The listeners themselves then
            // run outside the lock.
            final List<TrackerListener<T>> copy = new ArrayList<>(listeners);
            taskExecutor.getMainThreadExecutor().execute(() -> {
                for (TrackerListener<T> listener : copy) {
                    listener.onConstraintChanged(newState);
                }
            });
        }
    }
}
