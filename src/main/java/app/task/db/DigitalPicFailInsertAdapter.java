package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import d3.f_2;
import digitalpic.DigitalPicFailEntity;
import z2.j_2;

/**
 * Binds a DigitalPicFailEntity into an insert-or-replace; index order must match the column list
 * in b().
 */
public final class DigitalPicFailInsertAdapter extends j_2 {
    @Override
    public void d(f_2 stmt, Object entity) {
        DigitalPicFailEntity value = (DigitalPicFailEntity) entity;
        // An id of 0 becomes NULL through nullif, so the database assigns a new row id instead of
        // overwriting row 0.
        stmt.z(1, value.id);
        // Null strings are bound as SQL NULL, because the text binder is not given a null.
        if (value.path == null) {
            stmt.S(2);
        } else {
            stmt.k(2, value.path);
        }
        if (value.prepareTrainId == null) {
            stmt.S(3);
        } else {
            stmt.k(3, value.prepareTrainId);
        }
        if (value.errorMsg == null) {
            stmt.S(4);
        } else {
            stmt.k(4, value.errorMsg);
        }
    }

    @Override
    public String b() {
        // INSERT OR REPLACE: a row whose id already exists is replaced, not rejected.
        return "INSERT OR REPLACE INTO `digital_pic_fail` (`id`,`path`,`prepareTrainId`,`errorMsg`) VALUES (nullif(?, 0),?,?,?)";
    }

    public DigitalPicFailInsertAdapter(AppDatabase db) {
        super(db);
    }
}
