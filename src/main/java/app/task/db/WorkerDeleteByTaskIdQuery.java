/*
 * Holds a reusable Room statement that deletes the WORKER rows whose taskId equals the one bound
 * value; WorkerDao binds that value on each call.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class WorkerDeleteByTaskIdQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM WORKER WHERE WORKER.taskId=?";
    }

    public WorkerDeleteByTaskIdQuery(AppDatabase db) {
        super(db);
    }
}
