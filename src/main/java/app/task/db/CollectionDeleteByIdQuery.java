/*
 * Holds a reusable Room statement that deletes the collection row whose id equals the single value
 * bound at index 1; a value that matches no row deletes nothing.
 */
package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class CollectionDeleteByIdQuery extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM collection WHERE collection.id=?";
    }

    public CollectionDeleteByIdQuery(AppDatabase db) {
        super(db);
    }
}
