/*
 * Runs one isNeedNotify update for WorkerDao inside a transaction, using the dao's database and
 * shared statement and handing the statement back in finally, even if the update throws.
 */
package app.task.db;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Sets isNeedNotify to true for the worker with the given task id.
 */
public final class WorkerUpdateNeedNotifyCallable implements Callable<Unit> {
    /**
     * Set to true by the constructor, so every call writes 1.
     */
    public final boolean needNotify;
    public final String taskId;
    public final WorkerDao owner;

    public WorkerUpdateNeedNotifyCallable(WorkerDao owner, String str) {
        this.owner = owner;
        this.needNotify = true;
        this.taskId = str;
    }

    @Override
    public Unit call() throws Exception {
        // Parameter 1 is the flag value and parameter 2 is the taskId, matching the SET and WHERE
        // parts of the update.
        SupportSQLiteStatement acquire = owner.updateNeedNotifyQuery.acquire();
        boolean enabled = needNotify;
        acquire.bindLong(1, enabled ? 1 : 0);
        // A null taskId binds NULL, which matches no row, and the empty update still commits.
        if (taskId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, taskId);
        }
        owner.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.database.endTransaction();
            owner.updateNeedNotifyQuery.release(acquire);
        }
    }
}
