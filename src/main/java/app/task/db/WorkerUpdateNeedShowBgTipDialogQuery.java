/*
 * Holds a reusable Room statement that sets isNeedShowBgTipDialog on WORKER rows by taskId; the
 * flag value binds at index 1 and the taskId at index 2.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class WorkerUpdateNeedShowBgTipDialogQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE WORKER SET isNeedShowBgTipDialog=? WHERE WORKER.taskId=?";
    }

    public WorkerUpdateNeedShowBgTipDialogQuery(AppDatabase db) {
        super(db);
    }
}
