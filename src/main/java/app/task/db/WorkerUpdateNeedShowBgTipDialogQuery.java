package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import z2.d0_2;

/**
 * Statement for setting isNeedShowBgTipDialog; parameter 1 is the flag, parameter 2 the taskId.
 */
public final class WorkerUpdateNeedShowBgTipDialogQuery extends d0_2 {
    @Override
    public String b() {
        return "UPDATE WORKER SET isNeedShowBgTipDialog=? WHERE WORKER.taskId=?";
    }

    public WorkerUpdateNeedShowBgTipDialogQuery(AppDatabase db) {
        super(db);
    }
}
