package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import z2.d0_2;

/**
 * Statement for setting targetPath then coverPath, matched by taskId; parameters bind in that
 * order, 1 to 3.
 */
public final class WorkerUpdateTargetAndCoverQuery extends d0_2 {
    @Override
    public String b() {
        return "UPDATE WORKER SET targetPath=?, coverPath=? WHERE WORKER.taskId=?";
    }

    public WorkerUpdateTargetAndCoverQuery(AppDatabase db) {
        super(db);
    }
}
