package app.work.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import app.work.executor.TaskExecutor;
import app.work.model.WorkSpec;
import app.work.trackers.Trackers;

/**
 * A subclass of {@link app.work.constraints.ConstraintController} that tracks the charging state of a device that the app
 * is running on.
 */
public final class ChargingController extends ConstraintController<Boolean> {
    public ChargingController(Context context, @NonNull TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).batteryChargingTracker);
    }
    @Override
    public final boolean appliesTo(@NonNull WorkSpec workSpec) {
        // Work that does not require charging is never added to matchingIds.
        return workSpec.constraints.requiresCharging;
    }
    @Override
    public final boolean isConstraintUnmet(@NonNull Boolean state) {
        // A null state never reaches this method, because notifyListener treats null as unmet
        // before calling it.
        return !state;
    }
}
