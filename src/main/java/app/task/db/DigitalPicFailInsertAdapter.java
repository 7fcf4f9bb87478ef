/*
 * Writes DigitalPicFailEntity rows into digital_pic_fail, binding the entity's four fields in the
 * order its insert statement lists the columns.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import entity.DigitalPicFailEntity;
import androidx.room.EntityInsertionAdapter;

public final class DigitalPicFailInsertAdapter extends EntityInsertionAdapter {
    @Override
    protected void bind(SupportSQLiteStatement stmt, Object entity) {
        DigitalPicFailEntity value = (DigitalPicFailEntity) entity;
        stmt.bindLong(1, value.id);
        // Null strings go through bindNull rather than bindString; the same pattern repeats for
        // every nullable text column.
        if (value.path == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.path);
        }
        if (value.prepareTrainId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.prepareTrainId);
        }
        if (value.errorMsg == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.errorMsg);
        }
    }

    @Override
    public String createQuery() {
        // INSERT OR REPLACE swaps out any row that clashes on a unique key. nullif sends an id of
        // 0 as NULL, so for an integer primary key SQLite picks a new id. An id of 5 replaces row
        // 5.
        return "INSERT OR REPLACE INTO `digital_pic_fail` (`id`,`path`,`prepareTrainId`,`errorMsg`) VALUES (nullif(?, 0),?,?,?)";
    }

    public DigitalPicFailInsertAdapter(AppDatabase db) {
        super(db);
    }
}
