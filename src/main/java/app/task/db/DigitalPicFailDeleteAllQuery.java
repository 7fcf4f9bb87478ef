package app.task.db;

import com.valnonix.ai.camera.data.db.AppDatabase;

import z2.d0_2;

/**
 * Statement removing every digital_pic_fail row; it takes no parameters.
 */
public final class DigitalPicFailDeleteAllQuery extends d0_2 {
    @Override
    public String b() {
        return "DELETE FROM digital_pic_fail";
    }

    public DigitalPicFailDeleteAllQuery(AppDatabase db) {
        super(db);
    }
}
