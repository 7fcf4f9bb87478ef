/*
 * Single-callback contract through which a changed state, null allowed, reaches a listener.
 */
package app.work.tracking;

import androidx.annotation.Nullable;

/** Told when a tracked constraint state changes. */
public interface TrackerListener<T> {
    void onConstraintChanged(@Nullable T newValue);
}
