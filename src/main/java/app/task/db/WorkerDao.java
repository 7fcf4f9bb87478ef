package app.task.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.valnonix.ai.camera.data.db.AppDatabase;

import java.util.concurrent.Callable;

import b3.a_2;
import b3.b_2;
import d3.f_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import worker.RecordEntity;
import z2.b0_2;
import z2.x_2;

/**
 * Data access for the worker table. Writes run in transactions, and statements are built once per
 * DAO and reused.
 */
public final class WorkerDao implements ClipDao {
    public final x_2 database;
    public final WorkerDeleteAllQuery deleteAllQuery;
    public final WorkerDeleteByTaskIdQuery deleteByTaskIdQuery;
    public final WorkerInsertAdapter workerInsertAdapter;
    public final WorkerUpdateNeedNotifyQuery updateNeedNotifyQuery;
    public final WorkerUpdateNeedShowBgTipDialogQuery updateNeedShowBgTipDialogQuery;

    @Override
    public void insert(RecordEntity record) {
        x_2 roomDatabase = database;
        // b() comes before c(), and l() always runs, even if the insert throws.
        roomDatabase.b();
        roomDatabase.c();
        try {
            // Replaces any row with the same id; an id of 0 gets a new id.
            workerInsertAdapter.e(record);
            roomDatabase.p();
        } finally {
            roomDatabase.l();
        }
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        x_2 roomDatabase = database;
        return z2.f_2.b(roomDatabase, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                WorkerDao dao = WorkerDao.this;
                f_2 acquire = dao.deleteAllQuery.a();
                dao.database.c();
                try {
                    acquire.q();
                    dao.database.p();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.l();
                    dao.deleteAllQuery.c(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object markNeedNotify(String taskId, Continuation continuation) {
        // Always sets isNeedNotify to 1 for the given task.
        return z2.f_2.b(database, new WorkerUpdateNeedNotifyCallable(this, taskId), continuation);
    }

    @Override
    public Object clearNeedShowBgTipDialog(String taskId, Continuation continuation) {
        // Always sets isNeedShowBgTipDialog to 0 for the given task.
        return z2.f_2.b(database, new WorkerUpdateNeedShowBgTipDialogCallable(this, taskId), continuation);
    }

    @Override
    public Object getByTaskId(String str, Continuation<? super RecordEntity> continuation) {
        b0_2 acquire = b0_2.g(1, "SELECT * FROM WORKER WHERE WORKER.taskId=?");
        if (str == null) {
            acquire.S(1);
        } else {
            acquire.k(1, str);
        }
        x_2 roomDatabase = database;
        // The read can be cancelled through this signal while the coroutine is suspended.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return z2.f_2.a(roomDatabase, cancellationSignal, new Callable<RecordEntity>() {
            @Override
            public final RecordEntity call() throws Exception {
                Cursor query = b_2.b(WorkerDao.this.database, acquire);
                try {
                    int columnIndexOrThrow = a_2.a(query, "id");
                    int columnIndexOrThrow2 = a_2.a(query, "targetPath");
                    int columnIndexOrThrow3 = a_2.a(query, "coverPath");
                    int columnIndexOrThrow4 = a_2.a(query, "modifyTime");
                    int columnIndexOrThrow5 = a_2.a(query, "createTime");
                    int columnIndexOrThrow6 = a_2.a(query, "workFuncType");
                    int columnIndexOrThrow7 = a_2.a(query, "workFileType");
                    int columnIndexOrThrow8 = a_2.a(query, "taskId");
                    int columnIndexOrThrow9 = a_2.a(query, "isNeedNotify");
                    int columnIndexOrThrow10 = a_2.a(query, "isNeedShowBgTipDialog");
                    int columnIndexOrThrow11 = a_2.a(query, "leftTime");
                    int columnIndexOrThrow12 = a_2.a(query, "status");
                    RecordEntity recordEntity = null;
                    // Only the first matching row is read; with no match the result is null.
                    if (query.moveToFirst()) {
                        // Booleans are read as any non-zero value; the argument order follows the
                        // constructor, not the column list.
                        recordEntity = new RecordEntity(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.getInt(columnIndexOrThrow10) != 0, query.getLong(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12));
                    }
                    return recordEntity;
                } finally {
                    query.close();
                    // The query is released after the cursor closes, even on error.
                    acquire.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByTaskId(String str, Continuation<? super Unit> continuation) {
        x_2 roomDatabase = database;
        return z2.f_2.b(roomDatabase, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                WorkerDao dao = WorkerDao.this;
                f_2 acquire = dao.deleteByTaskIdQuery.a();
                // A null taskId binds NULL and deletes nothing.
                String str2 = str;
                if (str2 == null) {
                    acquire.S(1);
                } else {
                    acquire.k(1, str2);
                }
                dao.database.c();
                try {
                    acquire.q();
                    dao.database.p();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.l();
                    dao.deleteByTaskIdQuery.c(acquire);
                }
            }
        }, continuation);
    }

    /**
     * The statements kept in fields are the ones the methods above reuse.
     */
    public WorkerDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.workerInsertAdapter = new WorkerInsertAdapter(appDatabase);
        // These statements are created but not kept.
        new WorkerDeleteAdapter(appDatabase);
        new WorkerUpdateAdapter(appDatabase);
        new WorkerUpdateTargetAndCoverQuery(appDatabase);
        new WorkerUpdateTargetPathQuery(appDatabase);
        new WorkerUpdateStatusQuery(appDatabase);
        this.updateNeedNotifyQuery = new WorkerUpdateNeedNotifyQuery(appDatabase);
        this.updateNeedShowBgTipDialogQuery = new WorkerUpdateNeedShowBgTipDialogQuery(appDatabase);
        this.deleteByTaskIdQuery = new WorkerDeleteByTaskIdQuery(appDatabase);
        this.deleteAllQuery = new WorkerDeleteAllQuery(appDatabase);
    }
}
