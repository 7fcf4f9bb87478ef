/*
 * Process-wide singleton logger with a helper that builds prefixed tags short enough for logcat.
 */
package app.work;

import android.util.Log;

/** WorkManager-style logger: tags carry a "WM-" prefix, debug lines go to logcat at DEBUG. */
public final class Logger {
    private static final String TAG_PREFIX = "WM-";
    private static final int MAX_TAG_LENGTH = 23;
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger get() {
        return INSTANCE;
    }

    /** The tag with the prefix, cut to the 23 characters logcat accepts. */
    public static String tagWithPrefix(String tag) {
        String full = TAG_PREFIX + tag;
        // "ConstraintTracker" becomes "WM-ConstraintTracker" (20 chars, kept whole).
        // "WorkConstraintsTracker" gives 25 chars and is cut to "WM-WorkConstraintsTrack".
        return full.length() > MAX_TAG_LENGTH ? full.substring(0, MAX_TAG_LENGTH) : full;
    }

    public void debug(String tag, String message) {
        // Writes every message, with no level check of its own.
        Log.d(tag, message);
    }
}
