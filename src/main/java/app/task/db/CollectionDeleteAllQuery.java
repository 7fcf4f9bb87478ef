package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import z2.d0_2;

/**
 * Statement removing every collection row; it takes no parameters.
 */
public final class CollectionDeleteAllQuery extends d0_2 {
    @Override
    public String b() {
        return "DELETE FROM collection";
    }

    public CollectionDeleteAllQuery(AppDatabase db) {
        super(db);
    }
}
