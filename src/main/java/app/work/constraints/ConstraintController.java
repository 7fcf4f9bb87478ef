package app.work.constraints;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;

import app.work.Logger;
import app.work.model.WorkSpec;
import app.work.tracking.TrackerListener;
import app.work.tracking.WorkConstraintsCallback;
import app.work.tracking.WorkConstraintsTracker;
import app.work.trackers.ConstraintTracker;

/**
 * Keeps the IDs of matching work specs and reports met or unmet to the listener. It stays
 * registered with the tracker only while at least one spec matches.
 */
public abstract class ConstraintController<T> implements TrackerListener<T> {

    // Members
    public final ArrayList<String> matchingIds = new ArrayList<>();
    public ConstraintTracker<T> tracker;
    public T state;
    public ConstraintListener listener;

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /**
     * Specifies whether a given {@link WorkSpec} is constrained by this controller's state.
     *
     * @param workSpec The work's constraints
     * @return {@code true} if the spec is of interest to the controller.
     */
    public abstract boolean appliesTo(@NonNull WorkSpec workSpec);

    /**
     * Specifies whether the constraint is not met by a state.
     *
     * @param state The current state
     * @return {@code true} if the state does not meet the specified constraints
     */
    public abstract boolean isConstraintUnmet(@NonNull T state);

    /**
     * @param newState The new state of the constraint.
     */
    @Override
    public final void onConstraintChanged(@Nullable T newState) {
        state = newState;
        // The new state may be null; notifyListener reports that as unmet.
        notifyListener(listener, state);
    }

    /**
     * Replaces the matching work specs and starts or stops listening to the tracker accordingly.
     *
     * @param workSpecs The list of work specs to listen for changes on.
     */
    public final void updateWorkSpecs(@NonNull Collection<WorkSpec> workSpecs) {
        // Clear previous matches
        matchingIds.clear();
        // Find matches
        for (WorkSpec workSpec : workSpecs) {
            if (appliesTo(workSpec)) {
                matchingIds.add(workSpec.id);
            }
        }

        if (matchingIds.isEmpty()) {
            // The tracker stops once its last listener is removed
            synchronized (tracker.lock) {
                // The tracker is stopped only when this call removes the last registered listener.
                if (tracker.listeners.remove(this) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking();
                }
            }
        } else {
            // The first listener starts the tracker; every new listener gets the current state
            synchronized (tracker.lock) {
                // The start and the state replay below run only when the add changes the listener
                // set.
                if (tracker.listeners.add(this)) {
                    if (tracker.listeners.size() == 1) {
                        // The initial state is read before startTracking, so the first listener
                        // has a value before any change arrives.
                        tracker.currentState = tracker.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG,
                                String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.currentState));
                        tracker.startTracking();
                    }
                    // This already notifies once; the call at the end of the method notifies again
                    // with the same state.
                    onConstraintChanged(tracker.currentState);
                }
            }
        }
        // Runs on every update, so the listener learns the new matching set even when registration
        // did not change. It does nothing when no spec matches.
        notifyListener(listener, state);
    }

    /**
     * Notifies the {@link ConstraintListener} whether the constraints of the matching work specs are met.
     */
    public final void notifyListener(ConstraintListener listener, T state) {
        if(matchingIds.isEmpty() || listener == null) return;
        // The listener must be a WorkConstraintsTracker; any other implementation throws
        // ClassCastException here.
        WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker) listener;
        // A state not yet known (null) is reported as unmet for every matching ID.
        if (state == null || isConstraintUnmet(state)) {
            synchronized (constraintsTracker.lock) {
                WorkConstraintsCallback callback = constraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsNotMet(matchingIds);
                }
            }
        } else {
            synchronized (constraintsTracker.lock) {
                ArrayList<String> metIds = new ArrayList<>();
                for (String id : matchingIds) {
                    // Only IDs for which areAllConstraintsMet holds are passed on, so the met list
                    // may be empty.
                    if (constraintsTracker.areAllConstraintsMet(id)) {
                        Logger.get().debug(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", id));
                        metIds.add(id);
                    }
                }
                WorkConstraintsCallback callback = constraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsMet(metIds);
                }
            }
        }
    }

    // Callback that is notified when the constraint state of the matching work specs changes.
    public interface ConstraintListener {}
}
