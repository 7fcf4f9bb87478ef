/*
 * Persists one queued event as a row of the report_event table. ReportQueue posts instances to its
 * single report handler thread, so inserts happen off the caller's thread and in enqueue order.
 */
package report;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import org.json.JSONObject;

public final class EventWriter implements Runnable {
    public final String key;
    public final long timestamp;
    public final Map extras;

    public EventWriter(String key, long timestamp, Map extras) {
        this.key = key;
        this.timestamp = timestamp;
        this.extras = extras;
    }

    @Override
    public void run() {
        String k = this.key;
        long ts = this.timestamp;
        Map e = this.extras;
        SQLiteDatabase db = ReportDatabase.getInstance(ReportSdk.config.context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("event_key", k);
        values.put("event_timestamp", Long.valueOf(ts));
        if (e != null) {
            // Extras become one JSON object string; with null extras the column stays NULL, which
            // the uploader reads back as an event with no ext field.
            values.put("event_extra_events", new JSONObject(e).toString());
        }
        db.insert("report_event", null, values);
    }
}
