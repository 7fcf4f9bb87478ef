/*
 * Rewrites a whole worker row from a RecordEntity. The row is matched by id, and all twelve
 * columns, id included, are set to the record's values.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import worker.RecordEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class WorkerUpdateAdapter extends EntityDeletionOrUpdateAdapter<RecordEntity> {
    @Override
    public String createQuery() {
        // OR ABORT makes any constraint clash stop this statement and undo its own changes, while
        // earlier statements in the same transaction keep theirs.
        return "UPDATE OR ABORT `worker` SET `id` = ?,`targetPath` = ?,`coverPath` = ?,`modifyTime` = ?,`createTime` = ?,`workFuncType` = ?,`workFileType` = ?,`taskId` = ?,`isNeedNotify` = ?,`isNeedShowBgTipDialog` = ?,`leftTime` = ?,`status` = ? WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement stmt, RecordEntity value) {
        // Same column order as the SET list, then the id of the WHERE clause.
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
        stmt.bindLong(4, value.modifyTime);
        stmt.bindLong(5, value.createTime);
        stmt.bindLong(6, value.workFuncType);
        stmt.bindLong(7, value.workFileType);
        if (value.taskId == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.taskId);
        }
        // The flags are written as 1 or 0, the same way the insert adapter stores them.
        stmt.bindLong(9, value.isNeedNotify ? 1L : 0L);
        stmt.bindLong(10, value.isNeedShowBgTipDialog ? 1L : 0L);
        stmt.bindLong(11, value.leftTime);
        stmt.bindLong(12, value.status);
        // Index 13 fills the WHERE id. Because it equals index 1, the id is rewritten to its own
        // value, and a record with no stored row updates nothing.
        stmt.bindLong(13, value.id);
    }

    public WorkerUpdateAdapter(AppDatabase db) {
        super(db);
    }
}
