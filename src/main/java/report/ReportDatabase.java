/*
 * Owns the SQLite file that buffers report events between EventWriter inserts and ReportUploader
 * reads. getInstance keeps one shared helper through double-checked locking on the volatile field.
 */
package report;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ReportDatabase extends SQLiteOpenHelper {
    public static volatile ReportDatabase instance;

    public ReportDatabase(Context context) {
        super(context, "fun_report_sdk_v2.db", null, 1);
    }

    public static ReportDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportDatabase.class) {
                if (instance == null) {
                    // The context from the first call is kept; contexts passed by later callers
                    // are ignored.
                    instance = new ReportDatabase(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements, giving each row a stable id that UploadCallback deletes by after a
        // successful upload.
        db.execSQL("CREATE TABLE report_event (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT " +
                ",event_key TEXT NOT NULL " +
                ",event_extra_events TEXT " +
                ",event_timestamp LONG" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
