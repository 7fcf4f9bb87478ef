/*
 * Holds a reusable Room statement that sets status on WORKER rows with a given taskId; status
 * binds first and the taskId second.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class WorkerUpdateStatusQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE WORKER SET status=? WHERE WORKER.taskId=?";
    }

    public WorkerUpdateStatusQuery(AppDatabase db) {
        super(db);
    }
}
