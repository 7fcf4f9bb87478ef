/*
 * Pairs a fixed work id with a constraints holder whose defaults require nothing.
 */
package app.work.model;

import androidx.annotation.NonNull;

import app.work.NetworkType;

/** A piece of work: its id and the device conditions it needs. */
public final class WorkSpec {
    @NonNull
    public final String id;
    @NonNull
    public final Constraints constraints;

    public WorkSpec(@NonNull String id, @NonNull Constraints constraints) {
        this.id = id;
        this.constraints = constraints;
    }

    /** The conditions: network type, charging, battery not low and storage not low. */
    public static final class Constraints {
        /**
         * The defaults ask for no network and no battery, charging or storage condition. The
         * fields are public and mutable, so callers set them after construction.
         */
        @NonNull
        public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
        public boolean requiresCharging;
        public boolean requiresBatteryNotLow;
        public boolean requiresStorageNotLow;
    }
}
