/*
 * Owns seven constraint controllers built over the application context and one executor, and
 * listens to all of them. replace and reset swap or drop the followed work specs.
 * areAllConstraintsMet asks each controller whether it holds an unmet state for a given id. All
 * three run under the public lock. reset also takes each controller's tracker lock inside it, so
 * code holding both locks must take this one first.
 */
package app.work.tracking;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

import app.work.Logger;
import app.work.constraints.BatteryNotLowController;
import app.work.constraints.ChargingController;
import app.work.constraints.ConstraintController;
import app.work.constraints.NetworkConnectedController;
import app.work.constraints.NetworkMeteredController;
import app.work.constraints.NetworkNotRoamingController;
import app.work.constraints.NetworkUnmeteredController;
import app.work.constraints.StorageNotLowController;
import app.work.executor.TaskExecutor;
import app.work.model.WorkSpec;

/** Follows the constraints of a set of work specs through one controller per constraint. */
public final class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    /**
     * Nullable, so the tracker can be built without a callback.
     */
    @Nullable
    public final WorkConstraintsCallback callback;
    public final Object lock = new Object();
    /**
     * The fixed order decides which controller areAllConstraintsMet reports when several constrain
     * the same work.
     */
    private final ConstraintController<?>[] controllers;

    public WorkConstraintsTracker(@NonNull Context context, @NonNull TaskExecutor taskExecutor,
            @Nullable WorkConstraintsCallback callback) {
        Context appContext = context.getApplicationContext();
        this.callback = callback;
        controllers = new ConstraintController<?>[]{
                new BatteryNotLowController(appContext, taskExecutor),
                new ChargingController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor)
        };
    }

    /** Starts following [workSpecs] (replacing the previous set). */
    public void replace(@NonNull Collection<WorkSpec> workSpecs) {
        // Three separate passes clear every listener before any controller takes the new specs,
        // and restore them only after all have them. This tracker is therefore never set as
        // listener on a controller mid-update.
        synchronized (lock) {
            for (ConstraintController<?> controller : controllers) {
                controller.listener = null;
            }
            for (ConstraintController<?> controller : controllers) {
                controller.updateWorkSpecs(workSpecs);
            }
            for (ConstraintController<?> controller : controllers) {
                controller.listener = this;
            }
        }
    }

    /** Stops following every work spec. */
    public void reset() {
        synchronized (lock) {
            for (ConstraintController<?> controller : controllers) {
                controller.matchingIds.clear();
                controller.listener = null;
                // Taken inside this tracker's lock; keep that order anywhere both locks are held.
                synchronized (controller.tracker.lock) {
                    // Tracking stops only when this removal emptied the set. A tracker still used
                    // by others keeps running, and one that never held this controller is not
                    // stopped.
                    if (controller.tracker.listeners.remove(controller) && controller.tracker.listeners.isEmpty()) {
                        controller.tracker.stopTracking();
                    }
                }
            }
        }
    }

    /** True when no controller that matches [workSpecId] has its constraint unmet. */
    public boolean areAllConstraintsMet(@NonNull String workSpecId) {
        synchronized (lock) {
            for (ConstraintController<?> controller : controllers) {
                // The first hit wins, so the log names the first controller, in array order, that
                // constrains the id.
                if (isConstrained(controller, workSpecId)) {
                    Logger.get().debug(TAG, "Work " + workSpecId + " constrained by " + controller.getClass().getSimpleName());
                    return false;
                }
            }
            // Also true for an id that no controller matches, and while every controller's state
            // is still null.
            return true;
        }
    }

    /**
     * A generic helper, so the wildcard controller's type is captured and its state can be passed
     * back to isConstraintUnmet.
     */
    private static <T> boolean isConstrained(ConstraintController<T> controller, String workSpecId) {
        // Read once into a local, so the null check and the unmet check see the same value.
        T state = controller.state;
        // A null state never constrains. Otherwise the work is held only when the state is unmet
        // and the controller's matchingIds contains the id.
        return state != null && controller.isConstraintUnmet(state) && controller.matchingIds.contains(workSpecId);
    }
}
