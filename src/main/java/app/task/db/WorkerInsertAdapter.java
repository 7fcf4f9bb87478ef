package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import d3.f_2;
import worker.RecordEntity;
import z2.j_2;

/**
 * Binds RecordEntity in the column order of b(); indexes 1 to 12 must stay aligned with it.
 */
public final class WorkerInsertAdapter extends j_2 {
    @Override
    public void d(f_2 stmt, Object entity) {
        RecordEntity value = (RecordEntity) entity;
        // An id of 0 becomes NULL through nullif, so the database picks the next id.
        stmt.z(1, value.id);
        if (value.targetPath == null) {
            stmt.S(2);
        } else {
            stmt.k(2, value.targetPath);
        }
        if (value.coverPath == null) {
            stmt.S(3);
        } else {
            stmt.k(3, value.coverPath);
        }
        stmt.z(4, value.modifyTime);
        stmt.z(5, value.createTime);
        stmt.z(6, value.workFuncType);
        stmt.z(7, value.workFileType);
        if (value.taskId == null) {
            stmt.S(8);
        } else {
            stmt.k(8, value.taskId);
        }
        // Booleans are stored as 1 or 0 integers.
        stmt.z(9, value.isNeedNotify ? 1L : 0L);
        stmt.z(10, value.isNeedShowBgTipDialog ? 1L : 0L);
        stmt.z(11, value.leftTime);
        stmt.z(12, value.status);
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `worker` (`id`,`targetPath`,`coverPath`,`modifyTime`,`createTime`,`workFuncType`,`workFileType`,`taskId`,`isNeedNotify`,`isNeedShowBgTipDialog`,`leftTime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
    }

    public WorkerInsertAdapter(AppDatabase db) {
        super(db);
    }
}
