package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import z2.d0_2;

/**
 * Statement deleting one collection row; parameter 1 is the row id.
 */
public final class CollectionDeleteByIdQuery extends d0_2 {
    @Override
    public String b() {
        return "DELETE FROM collection WHERE collection.id=?";
    }

    public CollectionDeleteByIdQuery(AppDatabase db) {
        super(db);
    }
}
