/*
 * Static path helpers with no state.
 */
package report;

import android.text.TextUtils;

import java.io.File;

/**
 * Path helpers of the SDK.
 */
public final class BaseRepository {
    /**
     * Turns a "file://" URI or a plain path into the absolute path of an existing file; "" when
     * there is no such file.
     */
    public static String resolvePath(String path) {
        // Null or empty input gives "" without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String p = path.startsWith("file://") ? path.substring("file://".length()) : path;
        File file = new File(p);
        return file.exists() ? file.getAbsolutePath() : "";
    }
}
