package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;
import com.google.gson.Gson;

import java.util.Map;

import converter.TypeConverters;
import d3.f_2;
import report.ReportEventEntity;
import z2.j_2;

/**
 * Binds a ReportEventEntity; ext is stored as JSON text made by Gson.
 */
public final class ReportEventInsertAdapter extends j_2 {
    public final ReportEventDao converters;

    public ReportEventInsertAdapter(ReportEventDao reportEventDao, AppDatabase db) {
        super(db);
        converters = reportEventDao;
    }

    @Override
    public void d(f_2 stmt, Object entity) {
        ReportEventEntity value = (ReportEventEntity) entity;
        TypeConverters typeConverters = converters.typeConverters;
        if (value.getKey() == null) {
            stmt.S(1);
        } else {
            stmt.k(1, value.getKey());
        }
        // ts is always bound as a number. The other fields may be null.
        stmt.z(2, value.getTs());
        if (value.getId() == null) {
            stmt.S(3);
        } else {
            stmt.k(3, value.getId());
        }
        Map<String, Object> ext = value.getExt();
        typeConverters.getClass();
        // A null ext map is stored as NULL, not as the JSON text "null".
        String json = ext != null ? new Gson().toJson(ext) : null;
        if (json == null) {
            stmt.S(4);
        } else {
            stmt.k(4, json);
        }
    }

    @Override
    public String b() {
        // Rows are replaced when a key conflicts.
        return "INSERT OR REPLACE INTO `report_event` (`key`,`ts`,`id`,`ext`) VALUES (?,?,?,?)";
    }
}
