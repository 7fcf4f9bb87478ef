/*
 * Contract receiving batches of work ids: one callback for ids whose constraints all hold, one for
 * ids where they do not.
 */
package app.work.tracking;

import androidx.annotation.NonNull;

import java.util.List;

/** Told which work ids now have all their constraints met, or not met. */
public interface WorkConstraintsCallback {
    void onAllConstraintsMet(@NonNull List<String> workSpecIds);

    void onAllConstraintsNotMet(@NonNull List<String> workSpecIds);
}
