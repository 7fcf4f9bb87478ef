/*
 * Deletes one worker row, chosen by the record's numeric id.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import worker.RecordEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class WorkerDeleteAdapter extends EntityDeletionOrUpdateAdapter<RecordEntity> {
    @Override
    public String createQuery() {
        return "DELETE FROM `worker` WHERE `id` = ?";
    }

    /**
     * Only id is bound, so no other field of the record affects which row is removed.
     */
    @Override
    protected void bind(SupportSQLiteStatement stmt, RecordEntity value) {
        stmt.bindLong(1, value.id);
    }

    public WorkerDeleteAdapter(AppDatabase db) {
        super(db);
    }
}
