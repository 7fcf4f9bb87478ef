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

public final class NetworkNotRoamingController extends ConstraintController<NetworkState> {
    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, @NonNull TaskExecutor taskExecutor) {
        // Shares the network state tracker with the other network controllers, so all of them read
        // the same NetworkState.
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    /**
     * Specifies whether a given {@link WorkSpec} is constrained by this controller's state.
     *
     * @param workSpec The work's constraints
     * @return {@code true} if the spec is of interest to the controller.
     */
    @Override
    public final boolean appliesTo(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    /**
     * Specifies whether the constraint is not met by a state.
     *
     * @param state The current state
     * @return {@code true} if the state does not meet the specified constraints
     */
    @Override
    public final boolean isConstraintUnmet(@NonNull NetworkState state) {
        boolean unMet;
        // Below API 24 roaming is ignored, so any connected network meets the constraint, even a
        // roaming one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Written on every evaluation below API 24, not once.
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            unMet = !state.connected;
        } else {
            // From API 24 the network must be both connected and not roaming.
            unMet = !state.connected || !state.notRoaming;
        }
        return unMet;
    }
}
