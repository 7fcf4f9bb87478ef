/*
 * Holds back work that requires a connected network until the shared network-state tracker reports
 * a usable connection.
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

public final class NetworkConnectedController extends ConstraintController<NetworkState> {

    public NetworkConnectedController(Context context, @NonNull TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean appliesTo(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public final boolean isConstraintUnmet(@NonNull NetworkState state) {
        // Before API 26 only connectivity counts. From API 26 on, the network must also be
        // validated, so a connected but unvalidated network keeps the work waiting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return !state.connected;
        } else {
            return !(state.connected && state.validated);
        }
    }
}
