/*
 * In-memory copy of one report_event row, built by ReportUploader; extras is null when the stored
 * JSON column was empty.
 */
package report;

import java.util.HashMap;
import java.util.Map;

public final class ReportEvent {
    public long id;
    public String key;
    public long timestamp;
    public Map<String, Object> extras;

    public ReportEvent(long id, String key, long timestamp, HashMap extras) {
        this.id = id;
        this.key = key;
        this.timestamp = timestamp;
        this.extras = extras;
    }
}
