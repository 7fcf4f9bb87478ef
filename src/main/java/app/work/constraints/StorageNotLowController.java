/*
 * Holds back work that asks for storage not low while the storage tracker reports false.
 */
package app.work.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import app.work.executor.TaskExecutor;
import app.work.model.WorkSpec;
import app.work.trackers.Trackers;

public final class StorageNotLowController extends ConstraintController<Boolean> {

    public StorageNotLowController(Context context, @NonNull TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).storageNotLowTracker);
    }

    @Override
    public final boolean appliesTo(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public final boolean isConstraintUnmet(@NonNull Boolean state) {
        // A null state never reaches this method, because the base class treats null as unmet
        // before calling it.
        return !state;
    }
}
