package app.home2;

import app.core.HomeItemState;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.u_2;
import com.mkxzg.portrait.gallery.R;

public final class HomeItemFooterModel extends LinkTextModelBase implements b0_2<HomeItemState> {

    /**
     * Gives every footer the same fixed id, so only one footer model should be added per build.
     */
    public final HomeItemFooterModel withFooterId() {
        k("HomeItemFooter");
        return this;
    }

    @Override
    public final void a(HomeItemState holder, int i) {
        t(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i, HomeItemState holder) {
        t(i, "The model was changed during the bind call.");
    }

    /**
     * Registers with the controller before running the base add step, so the model is listed
     * first.
     */
    @Override
    public final void c(p_2 controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final int h() {
        return R.layout.item_home_footer;
    }

    @Override
    public final void s(HomeItemState holder) {
        super.bindHolder(holder);
    }

    /**
     * Equality rests entirely on the base class fields, since this model declares no state of its
     * own.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeItemFooterModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeItemFooterModel that = (HomeItemFooterModel) o;
        that.getClass();
        return true;
    }

    /**
     * The repeated multiply by 31 adds nothing per step, so the hash depends only on the base
     * hash.
     */
    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        return result;
    }

    @Override
    public final String toString() {
        return "FooterItemModel_{}" + super.toString();
    }

    /**
     * Returns this model rather than the base type so id setting can be chained on the footer
     * model.
     */
    @Override
    public final u_2 j(long id) {
        super.j(id);
        return this;
    }

    @Override
    public final void r(int viewIndex, HomeItemState holder) {
    }

    @Override
    public final void q(float x, float y, int index, int total, HomeItemState holder) {
    }

    @Override
    public final void x(HomeItemState holder) {
    }
}
