/*
 * Writes ReportEventEntity rows into report_event. Key, timestamp and id are stored as plain
 * columns, and the ext map is stored as a JSON string built with Gson.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;
import com.google.gson.Gson;

import java.util.Map;

import converter.TypeConverters;
import androidx.sqlite.db.SupportSQLiteStatement;
import entity.ReportEventEntity;
import androidx.room.EntityInsertionAdapter;

public final class ReportEventInsertAdapter extends EntityInsertionAdapter {
    /**
     * The ReportEventDao whose typeConverters field is read on each bind.
     */
    public final ReportEventDao converters;

    public ReportEventInsertAdapter(ReportEventDao reportEventDao, AppDatabase db) {
        super(db);
        converters = reportEventDao;
    }

    @Override
    protected void bind(SupportSQLiteStatement stmt, Object entity) {
        ReportEventEntity value = (ReportEventEntity) entity;
        TypeConverters typeConverters = converters.typeConverters;
        if (value.getKey() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getKey());
        }
        // The timestamp is bound as a long with no null check, unlike the three text columns.
        stmt.bindLong(2, value.getTs());
        if (value.getId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getId());
        }
        Map<String, Object> ext = value.getExt();
        typeConverters.getClass();
        // A null map is stored as NULL; otherwise Gson serialises it, so a map of "key" to 3
        // becomes the text {"key":3}.
        String json = ext != null ? new Gson().toJson(ext) : null;
        if (json == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, json);
        }
    }

    @Override
    public String createQuery() {
        // This insert has no nullif, so every value is bound as given, and a row that clashes on a
        // unique key is replaced.
        return "INSERT OR REPLACE INTO `report_event` (`key`,`ts`,`id`,`ext`) VALUES (?,?,?,?)";
    }
}
