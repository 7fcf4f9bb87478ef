package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import z2.d0_2;

/**
 * Statement removing every worker row that has the given taskId; parameter 1 is that taskId.
 */
public final class WorkerDeleteByTaskIdQuery extends d0_2 {
    @Override
    public String b() {
        return "DELETE FROM WORKER WHERE WORKER.taskId=?";
    }

    public WorkerDeleteByTaskIdQuery(AppDatabase db) {
        super(db);
    }
}
