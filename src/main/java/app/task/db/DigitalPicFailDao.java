/*
 * Reads and writes the digital_pic_fail table through Room. Insert is a blocking call in its own
 * transaction. deleteAll is a suspending call that Room runs in a transaction. The lookup by
 * prepareTrainId is a blocking query that maps each row to an entity. The constructor builds the
 * two shared statement objects once, and each call borrows one with acquire and hands it back with
 * release.
 */
package app.task.db;

import android.database.Cursor;

import com.valnonix.ai.camera.data.db.AppDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import entity.DigitalPicFailEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

public final class DigitalPicFailDao implements ItemDao {
    /**
     * The Room database that every method runs on; it is the AppDatabase passed to the
     * constructor.
     */
    public final RoomDatabase database;
    public final DigitalPicFailDeleteAllQuery digitalPicFailDeleteAllQuery;
    public final DigitalPicFailInsertAdapter digitalPicFailInsertAdapter;

    /**
     * All given entities are written in one transaction, so if any insert throws, endTransaction
     * runs without the success mark and none of them is kept.
     */
    @Override
    public void insert(DigitalPicFailEntity... entities) {
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            digitalPicFailInsertAdapter.insert(entities);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        RoomDatabase roomDatabase = database;
        // With inTransaction true, Room runs the callable on its transaction executor and resumes
        // the continuation with Unit; the returned Object is either that result or the coroutine
        // suspension marker.
        return CoroutinesRoom.execute(roomDatabase, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                DigitalPicFailDao dao = DigitalPicFailDao.this;
                SupportSQLiteStatement acquire = dao.digitalPicFailDeleteAllQuery.acquire();
                dao.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction is closed first and the statement goes back to the shared
                    // pool second, both in finally, so the statement is freed for reuse even when
                    // the delete throws.
                    dao.database.endTransaction();
                    dao.digitalPicFailDeleteAllQuery.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public ArrayList getByPrepareTrainId(String prepareTrainId) {
        // A query with one argument; if no row matches, the result is an empty list rather than
        // null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM digital_pic_fail WHERE prepareTrainId=?", 1);
        acquire.bindString(1, prepareTrainId);
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor queryResult = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            // Each lookup throws IllegalArgumentException when the cursor lacks that column.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryResult, "path");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryResult, "prepareTrainId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryResult, "errorMsg");
            ArrayList arrayList = new ArrayList(queryResult.getCount());
            while (queryResult.moveToNext()) {
                long id = queryResult.getLong(columnIndexOrThrow);
                String string = queryResult.isNull(columnIndexOrThrow2) ? null : queryResult.getString(columnIndexOrThrow2);
                String string2 = queryResult.isNull(columnIndexOrThrow3) ? null : queryResult.getString(columnIndexOrThrow3);
                String string3 = queryResult.isNull(columnIndexOrThrow4) ? null : queryResult.getString(columnIndexOrThrow4);
                // The entity constructor takes id last: path, prepareTrainId, errorMsg, then id.
                DigitalPicFailEntity digitalPicFailEntity = new DigitalPicFailEntity(string, string2, string3, id);
                arrayList.add(digitalPicFailEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released whether the mapping succeeds or throws.
            queryResult.close();
            acquire.release();
        }
    }

    public DigitalPicFailDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.digitalPicFailInsertAdapter = new DigitalPicFailInsertAdapter(appDatabase);
        this.digitalPicFailDeleteAllQuery = new DigitalPicFailDeleteAllQuery(appDatabase);
    }
}
