/*
 * Gates work that requires an unmetered network, holding it back whenever the shared network state
 * is disconnected or metered.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import app.work.NetworkType;
import app.work.executor.TaskExecutor;
import app.work.model.WorkSpec;
import app.work.trackers.Trackers;
import app.work.tracking.NetworkState;

public final class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(Context context, @NonNull TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean appliesTo(@NonNull WorkSpec workSpec) {
        NetworkType type = workSpec.constraints.requiredNetworkType;
        // Temporarily-unmetered requests are matched here only from API 30 on. On older versions
        // this controller ignores such specs.
        return type == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && type == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public final boolean isConstraintUnmet(@NonNull NetworkState state) {
        return !state.connected || state.metered;
    }
}
