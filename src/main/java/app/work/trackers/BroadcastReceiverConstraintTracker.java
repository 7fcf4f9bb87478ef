/*
 * Maps a tracker's start and stop onto registering and unregistering one receiver for the
 * subclass's filter. Each broadcast is handed to the subclass, which decides the new state through
 * setState.
 */
package app.work.trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.work.executor.TaskExecutor;

/** A tracker fed by a system broadcast. */
public abstract class BroadcastReceiverConstraintTracker<T> extends ConstraintTracker<T> {
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is dropped rather than passed on.
            if (intent != null) {
                onBroadcastReceive(intent);
            }
        }
    };

    protected BroadcastReceiverConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    public abstract IntentFilter getIntentFilter();

    public abstract void onBroadcastReceive(Intent intent);

    @Override
    public void startTracking() {
        // Registered on the application context with the same receiver instance that stopTracking
        // removes, so starts and stops must alternate. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        appContext.registerReceiver(receiver, getIntentFilter());
    }

    @Override
    public void stopTracking() {
        appContext.unregisterReceiver(receiver);
    }
}
