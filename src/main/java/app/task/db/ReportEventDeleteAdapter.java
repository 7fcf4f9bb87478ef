/*
 * Deletes one report_event row by its string id, which is the only value bound to the statement.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import entity.ReportEventEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ReportEventDeleteAdapter extends EntityDeletionOrUpdateAdapter<ReportEventEntity> {
    protected final void bind(SupportSQLiteStatement statement, ReportEventEntity obj) {
        ReportEventEntity reportEventEntity = (ReportEventEntity) obj;
        // A null id binds NULL, and id = NULL is never true in SQL, so no row is removed.
        if (reportEventEntity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, reportEventEntity.getId());
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `report_event` WHERE `id` = ?";
    }

    public ReportEventDeleteAdapter(AppDatabase database) {
        super(database);
    }
}
