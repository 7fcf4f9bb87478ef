package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import z2.d0_2;

/**
 * Statement removing every worker row; it takes no parameters.
 */
public final class WorkerDeleteAllQuery extends d0_2 {
    @Override
    public String b() {
        return "DELETE FROM WORKER";
    }

    public WorkerDeleteAllQuery(AppDatabase db) {
        super(db);
    }
}
