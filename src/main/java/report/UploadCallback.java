/*
 * Completes one upload batch started by ReportUploader; both paths clear the in-flight flag so the
 * next run can proceed.
 */
package report;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class UploadCallback implements JsonRequest.ResponseListener {
    public final List uploadedIds;

    public UploadCallback(ArrayList uploadedIds) {
        this.uploadedIds = uploadedIds;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ReportQueue.uploading = false;
        // After a failure the same rows stay stored, and an upload is retried 30 seconds later
        // through UploadTrigger.
        ReportQueue.handler.postDelayed(ReportQueue.uploadTrigger, 30000L);
    }

    @Override
    public void onResponse(JSONObject response) {
        ReportQueue.uploading = false;
        List<Long> ids = this.uploadedIds;
        SQLiteDatabase db = ReportDatabase.getInstance(ReportSdk.config.context).getWritableDatabase();
        // Any response deletes the sent ids in one transaction. upload then runs again to send
        // rows written in the meantime, and an empty table ends that chain.
        db.beginTransaction();
        for (Long id : ids) {
            db.delete("report_event", "_id = ?", new String[]{String.valueOf(id)});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        ReportQueue.upload();
    }
}
