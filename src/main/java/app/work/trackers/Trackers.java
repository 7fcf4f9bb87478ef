/*
 * On first request this builds one tracker each for charging, battery level, storage and network,
 * all on the application context and one executor, and returns that same set to every later
 * caller. The three broadcast trackers read their first value from the sticky battery or storage
 * intent, then move only on their two actions. The network tracker re-reads the whole active
 * network on every connectivity callback. setState's equality check then drops repeated equal
 * readings.
 */
package app.work.trackers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import androidx.annotation.NonNull;

import app.work.executor.TaskExecutor;
import app.work.tracking.NetworkState;

/** The four constraint trackers of the process (created once). */
public final class Trackers {
    /**
     * Written and read only inside the synchronized getInstance.
     */
    private static Trackers instance;

    public final ConstraintTracker<Boolean> batteryChargingTracker;
    public final ConstraintTracker<Boolean> batteryNotLowTracker;
    public final ConstraintTracker<NetworkState> networkStateTracker;
    public final ConstraintTracker<Boolean> storageNotLowTracker;

    private Trackers(Context context, TaskExecutor taskExecutor) {
        Context appContext = context.getApplicationContext();
        batteryChargingTracker = new BatteryChargingTracker(appContext, taskExecutor);
        batteryNotLowTracker = new BatteryNotLowTracker(appContext, taskExecutor);
        networkStateTracker = new NetworkStateTracker(appContext, taskExecutor);
        storageNotLowTracker = new StorageNotLowTracker(appContext, taskExecutor);
    }

    @NonNull
    public static synchronized Trackers getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new Trackers(context, taskExecutor);
        }
        return instance;
    }

    /** Charging: plugged in and charging (or full). */
    static final class BatteryChargingTracker extends BroadcastReceiverConstraintTracker<Boolean> {
        BatteryChargingTracker(Context context, TaskExecutor taskExecutor) {
            super(context, taskExecutor);
        }

        @Override
        public Boolean getInitialState() {
            // A null receiver reads the last sticky battery broadcast without registering
            // anything.
            Intent intent = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // No sticky battery intent reads as not charging.
            if (intent == null) return false;
            // A missing status extra gives -1, which matches neither charging nor full, so it
            // reads as false. A full battery counts as charging.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }

        @Override
        public IntentFilter getIntentFilter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BatteryManager.ACTION_CHARGING);
            filter.addAction(BatteryManager.ACTION_DISCHARGING);
            return filter;
        }

        @Override
        public void onBroadcastReceive(Intent intent) {
            // Any other action leaves the state as it is.
            if (BatteryManager.ACTION_CHARGING.equals(intent.getAction())) {
                setState(true);
            } else if (BatteryManager.ACTION_DISCHARGING.equals(intent.getAction())) {
                setState(false);
            }
        }
    }

    /** Battery not low: above 15 % or charging. */
    static final class BatteryNotLowTracker extends BroadcastReceiverConstraintTracker<Boolean> {
        /**
         * A fraction of the scale, not a percentage.
         */
        private static final float LOW_BATTERY = 0.15f;

        BatteryNotLowTracker(Context context, TaskExecutor taskExecutor) {
            super(context, taskExecutor);
        }

        @Override
        public Boolean getInitialState() {
            Intent intent = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent == null) return false;
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Level 16 of scale 100 gives 0.16, above 0.15, so true. Level 15 gives 0.15, which is
            // not above, so false. A scale of 0, or the missing-extra -1, gives 0.
            float percent = scale > 0 ? level / (float) scale : 0f;
            // An unknown battery status counts as not low, whatever the level.
            return status == BatteryManager.BATTERY_STATUS_UNKNOWN || percent > LOW_BATTERY;
        }

        @Override
        public IntentFilter getIntentFilter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_OKAY);
            filter.addAction(Intent.ACTION_BATTERY_LOW);
            return filter;
        }

        @Override
        public void onBroadcastReceive(Intent intent) {
            // Any other action leaves the state unchanged.
            if (Intent.ACTION_BATTERY_OKAY.equals(intent.getAction())) {
                setState(true);
            } else if (Intent.ACTION_BATTERY_LOW.equals(intent.getAction())) {
                setState(false);
            }
        }
    }

    /** Storage not low: no "device storage low" sticky broadcast is standing. */
    static final class StorageNotLowTracker extends BroadcastReceiverConstraintTracker<Boolean> {
        StorageNotLowTracker(Context context, TaskExecutor taskExecutor) {
            super(context, taskExecutor);
        }

        @Override
        @SuppressWarnings("deprecation")
        public Boolean getInitialState() {
            // Reads the sticky broadcast with the tracker's own filter. No sticky intent, or a
            // standing OK, counts as not low, and only a standing LOW counts as low.
            Intent intent = appContext.registerReceiver(null, getIntentFilter());
            return intent == null || !Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction());
        }

        @Override
        @SuppressWarnings("deprecation")
        public IntentFilter getIntentFilter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
            filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
            return filter;
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onBroadcastReceive(Intent intent) {
            if (Intent.ACTION_DEVICE_STORAGE_OK.equals(intent.getAction())) {
                setState(true);
            } else if (Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction())) {
                setState(false);
            }
        }
    }

    /** The active network, followed through the default-network callback. */
    static final class NetworkStateTracker extends ConstraintTracker<NetworkState> {
        /**
         * Fetched once, in the constructor, from the application context.
         */
        private final ConnectivityManager connectivityManager;
        /**
         * Both callbacks ignore the network passed in and re-read the active one. setState then
         * drops readings equal to the last.
         */
        private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities capabilities) {
                setState(getInitialState());
            }

            @Override
            public void onLost(@NonNull Network network) {
                // After a loss the active network may be another one or none, and the fresh
                // reading covers both.
                setState(getInitialState());
            }
        };

        NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
            super(context, taskExecutor);
            connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        @Override
        @SuppressWarnings("deprecation")
        public NetworkState getInitialState() {
            // connected needs active NetworkInfo that reports connected. Without active info,
            // connected and notRoaming are both false.
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            boolean connected = info != null && info.isConnected();
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // validated needs the active network's capabilities to carry NET_CAPABILITY_VALIDATED.
            // Null capabilities give false.
            boolean validated = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            boolean metered = connectivityManager.isActiveNetworkMetered();
            boolean notRoaming = info != null && !info.isRoaming();
            return new NetworkState(connected, validated, metered, notRoaming);
        }

        @Override
        public void startTracking() {
            // Follows the system default network. stopTracking must unregister this same callback
            // object.
            connectivityManager.registerDefaultNetworkCallback(callback);
        }

        @Override
        public void stopTracking() {
            connectivityManager.unregisterNetworkCallback(callback);
        }
    }
}
