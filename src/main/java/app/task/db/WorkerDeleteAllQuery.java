/*
 * Holds a reusable Room statement that empties the WORKER table; WorkerDao borrows it in
 * deleteAll.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class WorkerDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM WORKER";
    }

    public WorkerDeleteAllQuery(AppDatabase db) {
        super(db);
    }
}
