/*
 * Holds a reusable Room statement that empties the digital_pic_fail table; DigitalPicFailDao
 * acquires and releases it in deleteAll.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DigitalPicFailDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM digital_pic_fail";
    }

    public DigitalPicFailDeleteAllQuery(AppDatabase db) {
        super(db);
    }
}
