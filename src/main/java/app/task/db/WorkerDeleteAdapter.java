package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import worker.RecordEntity;
import z2.i_2;

/**
 * Deletes a worker row by primary key id.
 */
public final class WorkerDeleteAdapter extends i_2<RecordEntity> {
    @Override
    public String b() {
        return "DELETE FROM `worker` WHERE `id` = ?";
    }

    public WorkerDeleteAdapter(AppDatabase db) {
        super(db);
    }
}
