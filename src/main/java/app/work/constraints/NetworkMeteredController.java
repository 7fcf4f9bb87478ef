/*
 * Gates work that requires a metered network on the shared network-state tracker. On API 26 and
 * above the network must be both connected and metered. Below API 26 only connectivity is checked,
 * and that fallback is logged at debug level on every check.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import app.work.Logger;
import app.work.NetworkType;
import app.work.executor.TaskExecutor;
import app.work.model.WorkSpec;
import app.work.trackers.Trackers;
import app.work.tracking.NetworkState;

public final class NetworkMeteredController extends ConstraintController<NetworkState> {
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, @NonNull TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean appliesTo(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final boolean isConstraintUnmet(@NonNull NetworkState state) {
        boolean unMet;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            unMet = !state.connected;
        } else {
            // A connected but unmetered state gives unMet true, so the work keeps waiting.
            unMet = !state.connected || !state.metered;
        }
        return unMet;
    }
}
