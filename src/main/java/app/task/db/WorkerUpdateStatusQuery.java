package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import z2.d0_2;

/**
 * Statement for setting status; parameter 1 is the status, parameter 2 the taskId.
 */
public final class WorkerUpdateStatusQuery extends d0_2 {
    @Override
    public String b() {
        return "UPDATE WORKER SET status=? WHERE WORKER.taskId=?";
    }

    public WorkerUpdateStatusQuery(AppDatabase db) {
        super(db);
    }
}
