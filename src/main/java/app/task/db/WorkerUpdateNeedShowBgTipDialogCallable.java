package app.task.db;

import java.util.concurrent.Callable;

import d3.f_2;
import kotlin.Unit;

/**
 * Sets isNeedShowBgTipDialog to false for the worker with the given task id.
 */
public final class WorkerUpdateNeedShowBgTipDialogCallable implements Callable<Unit> {
    public final boolean needShowBgTipDialog;
    public final String taskId;
    public final WorkerDao owner;

    /**
     * needShowBgTipDialog is always false, so this only ever clears the flag.
     */
    public WorkerUpdateNeedShowBgTipDialogCallable(WorkerDao owner, String str) {
        this.owner = owner;
        this.needShowBgTipDialog = false;
        this.taskId = str;
    }

    @Override
    public Unit call() throws Exception {
        f_2 acquire = owner.updateNeedShowBgTipDialogQuery.a();
        boolean enabled = needShowBgTipDialog;
        // Here false is stored as 0.
        acquire.z(1, enabled ? 1 : 0);
        // A null taskId updates nothing, because taskId=NULL is never true.
        if (taskId == null) {
            acquire.S(2);
        } else {
            acquire.k(2, taskId);
        }
        owner.database.c();
        try {
            acquire.q();
            owner.database.p();
            return Unit.INSTANCE;
        } finally {
            owner.database.l();
            owner.updateNeedShowBgTipDialogQuery.c(acquire);
        }
    }
}
