/*
 * Writes RecordEntity objects into the worker table, binding the twelve fields in the order the
 * insert lists its columns.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import worker.RecordEntity;
import androidx.room.EntityInsertionAdapter;

public final class WorkerInsertAdapter extends EntityInsertionAdapter {
    @Override
    protected void bind(SupportSQLiteStatement stmt, Object entity) {
        RecordEntity value = (RecordEntity) entity;
        stmt.bindLong(1, value.id);
        if (value.targetPath == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.targetPath);
        }
        if (value.coverPath == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.coverPath);
        }
        // The times, the two type fields, leftTime and status are bound as longs; int fields widen
        // with no loss.
        stmt.bindLong(4, value.modifyTime);
        stmt.bindLong(5, value.createTime);
        stmt.bindLong(6, value.workFuncType);
        stmt.bindLong(7, value.workFileType);
        if (value.taskId == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.taskId);
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0; WorkerDao.getByTaskId
        // reads any non-zero value back as true.
        stmt.bindLong(9, value.isNeedNotify ? 1L : 0L);
        stmt.bindLong(10, value.isNeedShowBgTipDialog ? 1L : 0L);
        stmt.bindLong(11, value.leftTime);
        stmt.bindLong(12, value.status);
    }

    @Override
    public String createQuery() {
        // nullif sends an id of 0 to SQLite as NULL, so for an integer primary key a new id is
        // chosen. A non-zero id replaces the row that already has that id.
        return "INSERT OR REPLACE INTO `worker` (`id`,`targetPath`,`coverPath`,`modifyTime`,`createTime`,`workFuncType`,`workFileType`,`taskId`,`isNeedNotify`,`isNeedShowBgTipDialog`,`leftTime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
    }

    public WorkerInsertAdapter(AppDatabase db) {
        super(db);
    }
}
