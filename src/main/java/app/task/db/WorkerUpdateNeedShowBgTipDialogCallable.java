/*
 * Runs one isNeedShowBgTipDialog update for WorkerDao inside a transaction, using the dao's
 * database and its shared dialog statement, which is released in finally even if the update
 * throws.
 */
package app.task.db;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Sets isNeedShowBgTipDialog to false for the worker with the given task id.
 */
public final class WorkerUpdateNeedShowBgTipDialogCallable implements Callable<Unit> {
    /**
     * Set to false by the constructor, so enabled is always false and every call writes 0.
     */
    public final boolean needShowBgTipDialog;
    public final String taskId;
    public final WorkerDao owner;

    public WorkerUpdateNeedShowBgTipDialogCallable(WorkerDao owner, String str) {
        this.owner = owner;
        this.needShowBgTipDialog = false;
        this.taskId = str;
    }

    @Override
    public Unit call() throws Exception {
        SupportSQLiteStatement acquire = owner.updateNeedShowBgTipDialogQuery.acquire();
        boolean enabled = needShowBgTipDialog;
        acquire.bindLong(1, enabled ? 1 : 0);
        // With a null taskId the WHERE compares against NULL and no row changes; the transaction
        // still commits.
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
            owner.updateNeedShowBgTipDialogQuery.release(acquire);
        }
    }
}
