/*
 * Holds a reusable Room statement that sets targetPath and coverPath together on WORKER rows by
 * taskId; the paths bind at indexes 1 and 2 and the taskId at 3.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class WorkerUpdateTargetAndCoverQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE WORKER SET targetPath=?, coverPath=? WHERE WORKER.taskId=?";
    }

    public WorkerUpdateTargetAndCoverQuery(AppDatabase db) {
        super(db);
    }
}
