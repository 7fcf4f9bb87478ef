package app.task.db;

import android.database.Cursor;

import com.valnonix.ai.camera.data.db.AppDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import b3.a_2;
import b3.b_2;
import d3.f_2;
import digitalpic.DigitalPicFailEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import z2.b0_2;
import z2.x_2;

/**
 * Data access for digital_pic_fail. Inserts and deletes run inside a transaction, so a failure
 * leaves the table unchanged.
 */
public final class DigitalPicFailDao implements ItemDao {
    public final x_2 database;
    public final DigitalPicFailDeleteAllQuery digitalPicFailDeleteAllQuery;
    public final DigitalPicFailInsertAdapter digitalPicFailInsertAdapter;

    @Override
    public void insert(DigitalPicFailEntity... entities) {
        x_2 roomDatabase = database;
        // b() comes before the transaction opens; l() in finally ends the transaction whether or
        // not p() was reached.
        roomDatabase.b();
        roomDatabase.c();
        try {
            // All entities go in one transaction, so either all of them are written or none are.
            digitalPicFailInsertAdapter.f(entities);
            roomDatabase.p();
        } finally {
            roomDatabase.l();
        }
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        x_2 roomDatabase = database;
        // Runs the delete through a suspending helper, with the Callable doing the actual work.
        return z2.f_2.b(roomDatabase, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                DigitalPicFailDao dao = DigitalPicFailDao.this;
                f_2 acquire = dao.digitalPicFailDeleteAllQuery.a();
                dao.database.c();
                try {
                    acquire.q();
                    dao.database.p();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.l();
                    // Gives the shared statement back for reuse, even when the delete throws.
                    dao.digitalPicFailDeleteAllQuery.c(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public ArrayList getByPrepareTrainId(String prepareTrainId) {
        // One bound parameter. prepareTrainId is bound with no null check, so the caller must pass
        // a non-null value.
        b0_2 acquire = b0_2.g(1, "SELECT * FROM digital_pic_fail WHERE prepareTrainId=?");
        acquire.k(1, prepareTrainId);
        x_2 roomDatabase = database;
        roomDatabase.b();
        // Reads synchronously on the calling thread.
        Cursor queryResult = b_2.b(roomDatabase, acquire);
        try {
            int columnIndexOrThrow = a_2.a(queryResult, "id");
            int columnIndexOrThrow2 = a_2.a(queryResult, "path");
            int columnIndexOrThrow3 = a_2.a(queryResult, "prepareTrainId");
            int columnIndexOrThrow4 = a_2.a(queryResult, "errorMsg");
            // The list is sized from the row count; it comes back empty, not null, when nothing
            // matches.
            ArrayList arrayList = new ArrayList(queryResult.getCount());
            while (queryResult.moveToNext()) {
                long id = queryResult.getLong(columnIndexOrThrow);
                String string = queryResult.isNull(columnIndexOrThrow2) ? null : queryResult.getString(columnIndexOrThrow2);
                String string2 = queryResult.isNull(columnIndexOrThrow3) ? null : queryResult.getString(columnIndexOrThrow3);
                String string3 = queryResult.isNull(columnIndexOrThrow4) ? null : queryResult.getString(columnIndexOrThrow4);
                // The constructor takes the id last, after the three strings.
                DigitalPicFailEntity digitalPicFailEntity = new DigitalPicFailEntity(string, string2, string3, id);
                arrayList.add(digitalPicFailEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even if a column lookup throws.
            queryResult.close();
            acquire.h();
        }
    }

    public DigitalPicFailDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.digitalPicFailInsertAdapter = new DigitalPicFailInsertAdapter(appDatabase);
        this.digitalPicFailDeleteAllQuery = new DigitalPicFailDeleteAllQuery(appDatabase);
    }
}
