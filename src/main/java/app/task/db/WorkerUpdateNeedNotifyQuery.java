package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import z2.d0_2;

/**
 * Statement for setting isNeedNotify; parameter 1 is the flag, parameter 2 the taskId.
 */
public final class WorkerUpdateNeedNotifyQuery extends d0_2 {
    @Override
    public String b() {
        return "UPDATE WORKER SET isNeedNotify=? WHERE WORKER.taskId=?";
    }

    public WorkerUpdateNeedNotifyQuery(AppDatabase db) {
        super(db);
    }
}
