/*
 * Holds a reusable Room statement that removes every row of the collection table, with nothing to
 * bind.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class CollectionDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM collection";
    }

    public CollectionDeleteAllQuery(AppDatabase db) {
        super(db);
    }
}
