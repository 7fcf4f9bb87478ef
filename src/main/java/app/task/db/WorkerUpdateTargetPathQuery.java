/*
 * Holds a reusable Room statement that sets targetPath on the WORKER rows whose taskId equals the
 * second bound value.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class WorkerUpdateTargetPathQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE WORKER SET targetPath=? WHERE WORKER.taskId=?";
    }

    public WorkerUpdateTargetPathQuery(AppDatabase db) {
        super(db);
    }
}
