/*
 * Holds a reusable Room statement that sets isNeedNotify on WORKER rows with a given taskId; the
 * value binds first and the taskId second.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class WorkerUpdateNeedNotifyQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE WORKER SET isNeedNotify=? WHERE WORKER.taskId=?";
    }

    public WorkerUpdateNeedNotifyQuery(AppDatabase db) {
        super(db);
    }
}
