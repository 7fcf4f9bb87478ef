package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import d3.f_2;
import report.ReportEventEntity;
import z2.i_2;

/**
 * Deletes a report_event row matched by id; a null id binds NULL and matches no row.
 */
public final class ReportEventDeleteAdapter extends i_2<ReportEventEntity> {
    public final void d(f_2 statement, Object obj) {
        ReportEventEntity reportEventEntity = (ReportEventEntity) obj;
        if (reportEventEntity.getId() == null) {
            statement.S(1);
        } else {
            statement.k(1, reportEventEntity.getId());
        }
    }

    @Override
    public final String b() {
        return "DELETE FROM `report_event` WHERE `id` = ?";
    }

    public ReportEventDeleteAdapter(AppDatabase database) {
        super(database);
    }
}
