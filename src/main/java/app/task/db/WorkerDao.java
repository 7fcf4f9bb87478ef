/*
 * Gives Room access to the WORKER table, whose rows are looked up, flagged and deleted by taskId.
 * Insert is a blocking call wrapped in its own transaction. Delete-all, delete-by-taskId and the
 * two flag updates are suspending calls that Room runs in a transaction, and the taskId lookup is
 * a suspending read. The constructor creates each kept shared statement once, and every callable
 * acquires it, binds, executes inside a transaction and releases it in finally. The flag updates
 * live in separate Callable classes that read this object's database and statement fields
 * directly.
 */
package app.task.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.valnonix.ai.camera.data.db.AppDatabase;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import worker.RecordEntity;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

public final class WorkerDao implements ClipDao {
    public final RoomDatabase database;
    public final WorkerDeleteAllQuery deleteAllQuery;
    public final WorkerDeleteByTaskIdQuery deleteByTaskIdQuery;
    public final WorkerInsertAdapter workerInsertAdapter;
    /**
     * Read directly by the matching update callables, so both fields must be set before any flag
     * update runs.
     */
    public final WorkerUpdateNeedNotifyQuery updateNeedNotifyQuery;
    public final WorkerUpdateNeedShowBgTipDialogQuery updateNeedShowBgTipDialogQuery;

    /**
     * The record is written in its own transaction and rolled back if the adapter throws; calling
     * this from inside a suspending transaction fails Room's check first.
     */
    @Override
    public void insert(RecordEntity record) {
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            workerInsertAdapter.insert(record);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Removes every row on Room's transaction path; the statement is released in finally after the
     * transaction ends, so it can be reused even after a failure.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        RoomDatabase roomDatabase = database;
        return CoroutinesRoom.execute(roomDatabase, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                WorkerDao dao = WorkerDao.this;
                SupportSQLiteStatement acquire = dao.deleteAllQuery.acquire();
                dao.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                    dao.deleteAllQuery.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Hands the update to a callable built with this dao so the callable can borrow
     * updateNeedNotifyQuery; the call suspends and resumes with Unit.
     */
    @Override
    public Object markNeedNotify(String taskId, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new WorkerUpdateNeedNotifyCallable(this, taskId), continuation);
    }

    /**
     * Same path as markNeedNotify, but with the dialog statement and its callable.
     */
    @Override
    public Object clearNeedShowBgTipDialog(String taskId, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new WorkerUpdateNeedShowBgTipDialogCallable(this, taskId), continuation);
    }

    /**
     * Binds the taskId on the caller's thread, then runs the read without a transaction; the call
     * resumes with the first matching record or null.
     */
    @Override
    public Object getByTaskId(String str, Continuation<? super RecordEntity> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM WORKER WHERE WORKER.taskId=?", 1);
        // A null taskId binds NULL, and taskId = NULL is never true in SQL, so the lookup finds
        // nothing and yields null.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        RoomDatabase roomDatabase = database;
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(roomDatabase, false, cancellationSignal, new Callable<RecordEntity>() {
            @Override
            public final RecordEntity call() throws Exception {
                Cursor query = DBUtil.query(WorkerDao.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "targetPath");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "coverPath");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "modifyTime");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "createTime");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "workFuncType");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "workFileType");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "taskId");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "isNeedNotify");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isNeedShowBgTipDialog");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "leftTime");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    RecordEntity recordEntity = null;
                    // Only the first row is mapped, so if several rows share a taskId the others
                    // are ignored; with no row, recordEntity stays null.
                    if (query.moveToFirst()) {
                        // The two flag columns hold integers; any non-zero value reads as true and
                        // 0 reads as false.
                        recordEntity = new RecordEntity(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9) != 0, query.getInt(columnIndexOrThrow10) != 0, query.getLong(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12));
                    }
                    return recordEntity;
                } finally {
                    // Closing and releasing happen inside the callable because Room uses the query
                    // on its executor after getByTaskId has already returned.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * The taskId is bound inside the callable, on the statement just acquired, because the shared
     * statement belongs to this call only between acquire and release.
     */
    @Override
    public Object deleteByTaskId(String str, Continuation<? super Unit> continuation) {
        RoomDatabase roomDatabase = database;
        return CoroutinesRoom.execute(roomDatabase, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                WorkerDao dao = WorkerDao.this;
                SupportSQLiteStatement acquire = dao.deleteByTaskIdQuery.acquire();
                String str2 = str;
                // As in getByTaskId, a null taskId matches no row, so nothing is deleted.
                if (str2 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str2);
                }
                dao.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                    dao.deleteByTaskIdQuery.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Every kept field is final and assigned here, so the dao is fully usable once construction
     * ends.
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
