package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import worker.RecordEntity;
import z2.i_2;

/**
 * Full-row update by id. UPDATE OR ABORT rolls back the statement on a constraint conflict.
 */
public final class WorkerUpdateAdapter extends i_2<RecordEntity> {
    @Override
    public String b() {
        // The id appears twice: once as the new value and once in WHERE, as the last parameter.
        return "UPDATE OR ABORT `worker` SET `id` = ?,`targetPath` = ?,`coverPath` = ?,`modifyTime` = ?,`createTime` = ?,`workFuncType` = ?,`workFileType` = ?,`taskId` = ?,`isNeedNotify` = ?,`isNeedShowBgTipDialog` = ?,`leftTime` = ?,`status` = ? WHERE `id` = ?";
    }

    public WorkerUpdateAdapter(AppDatabase db) {
        super(db);
    }
}
