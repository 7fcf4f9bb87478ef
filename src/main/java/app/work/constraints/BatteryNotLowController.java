package app.work.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import app.work.executor.TaskExecutor;
import app.work.model.WorkSpec;
import app.work.trackers.Trackers;

/**
 * A subclass of {@link ConstraintController} that tracks the "battery not low" constraint to
 * determine if Work should be run.
 */
public final class BatteryNotLowController extends ConstraintController<Boolean> {
    public BatteryNotLowController(Context context, @NonNull TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).batteryNotLowTracker);
    }

    @Override
    public final boolean appliesTo(@NonNull WorkSpec workSpec) {
        // Only work that requires battery not low is matched, so other specs never register this
        // controller.
        return workSpec.constraints.requiresBatteryNotLow;
    }

    @Override
    public final boolean isConstraintUnmet(@NonNull Boolean state) {
        // Unboxing sees no null here, because notifyListener reports a null state as unmet first.
        return !state;
    }
}
