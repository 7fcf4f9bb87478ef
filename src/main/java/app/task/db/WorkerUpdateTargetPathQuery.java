package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import z2.d0_2;

/**
 * Statement for setting targetPath alone; parameter 1 is the path, parameter 2 the taskId.
 */
public final class WorkerUpdateTargetPathQuery extends d0_2 {
    @Override
    public String b() {
        return "UPDATE WORKER SET targetPath=? WHERE WORKER.taskId=?";
    }

    public WorkerUpdateTargetPathQuery(AppDatabase db) {
        super(db);
    }
}
